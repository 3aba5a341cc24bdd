/*
 * Real-name registration screen that shows the user's ID number and name, lets them change these
 * and submits them through the presenter's model. On start it requests the stored record, and if
 * both values come back non-empty it shows them masked, sets mode to 1 and locks the fields. In
 * mode 1 the submit button moves to mode 2, which shows the full values for editing; a later tap
 * asks for confirmation and then submits, as a tap in mode 0 does directly. The mode field and the
 * cached idNumber and realName carry state between onClick, the callbacks and applyModeToViews.
 */
package uni.ddzw123.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.launch.LaunchManager;

import app.core.contract.RegistrationView;
import app.core.presenter.RegistrationPresenter;
import app.core.util.AppUtils;
import app.core.util.DialogUtils;
import app.core.util.AlertDialogHelper;
import app.core.util.EditTextWatcher;
import app.core.util.LogUtils;
import app.core.util.SpUtils;
import app.core.util.StringUtils;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.bean.BaseResponse;
import uni.ddzw123.bean.UserInfoBean;
import uni.ddzw123.utils.view.CustomClearEditText;

/*************************
 * title: 实名登记
 *************************/

@SuppressLint("NewApi")
public class RegistrationActivity extends BaseActivity<RegistrationPresenter, RegistrationView> {

    @BindView(R.id.tv_title) public TextView mTvTitle;
    @BindView(R.id.a_reg_id_card) public CustomClearEditText mEtIdcard;
    @BindView(R.id.a_reg_name) public CustomClearEditText mEtName;
    @BindView(R.id.a_reg_submit) public TextView mTvSubmit;

    /**
     * Only 0, 1 and 2 are used; the value picks what the submit button does in onClick and which
     * success text onSubmitResult shows.
     */
    public int mode = 0;  //0无登记 1已登记 2已编辑

    //实名信息
    public String idNumber;
    /**
     * Unmasked values from the last successful fetch; applyModeToViews writes them back into the
     * fields on entering mode 2, replacing the masked text.
     */
    public String realName;

    @Override
    public int getLayoutId() {
        return R.layout.a2_activity_registration;
    }

    @Override
    public void initViews() {
        mTvTitle.setText("实名登记");

        mEtName.addTextChangedListener(new EditTextWatcher(mEtName));

        //获取实名信息
        createViewCallback().requestData(RegistrationActivity.this);
    }

    @OnClick({R.id.iv_back, R.id.a_reg_submit})
    public void onClick(View view){
        switch (view.getId()){
            //返回按钮点击
            case  R.id.iv_back:
                finish();
                break;

            //提交按钮点击
            case  R.id.a_reg_submit:
                // In mode 1 the fields hold the masked values, which are non-empty, so the checks
                // below pass and the tap reaches the mode switch.
                String idCard = mEtIdcard.getText().toString();
                String name = mEtName.getText().toString();
                if (TextUtils.isEmpty(idCard)) {
                    toast("请输入身份证号码");
                    return;
                }else if (TextUtils.isEmpty(name)){
                    toast("请输入姓名");
                    return;
                }
                //点击变更按钮进行编辑模式
                if (mode == 1){
                    mode = 2;
                    applyModeToViews();
                }
                //实名登记登记
                else if(mode == 0){
                    // idCard and name are captured when the button is tapped, and the request goes
                    // out only after the user confirms.
                    DialogUtils.showConfirmDialog(this, "登记提示", "实名登记"
                            + "用于申请订单的身份核实，确定登记?", () -> createViewCallback().submitRegistration(RegistrationActivity.this, idCard, name));
                }
                //实名信息变更
                else if (mode == 2){
                    DialogUtils.showConfirmDialog(this, "登记提示", "实名登记用于申请订单身份核实，确认修改？", () -> createViewCallback().submitRegistration(RegistrationActivity.this, idCard, name));
                }
                break;
        }
    }

    /**
     * 对View层的回调处理
     */
    public RegistrationView createViewCallback() {
        return new RegistrationView() {
            @Override
            public void submitRegistration(Context context, String idCard, String name) {
                presenter.getModel().submitRegistration(context, idCard, name);
            }

            @Override
            public void requestData(Context context) {
                presenter.getModel().requestData(context);
            }

            @Override
            public void onSubmitResult(BaseResponse data) {
                // On success the entered name is stored under the key "name". mode still 0 means a
                // first registration, and any other value means a change. finish is handed to the
                // dialog as its callback.
                if (data.state == 0) {
                    SpUtils.put(RegistrationActivity.this, "name", mEtName.getText().toString());
                    String msg = mode == 0 ? "实名登记成功" : "实名修改成功";
                    AlertDialogHelper.showTipDialog(RegistrationActivity.this, msg, () -> finish());
                }else {
                    toast(data.msg);
                }
            }

            @Override
            public void onUserInfoResult(UserInfoBean data) {
                LogUtils.d(data.toString());
                // Fields change only when state is 0, data is present and both values are
                // non-empty; a non-zero state shows the server message, and a null data with state
                // 0 does nothing.
                if (data.state == 0 && data.data != null) {
                    idNumber = data.data.id_number;
                    realName = data.data.realname;
                    if (!TextUtils.isEmpty(idNumber) && !TextUtils.isEmpty(realName)){
                        // The masked forms go into the fields, while the full values stay in
                        // idNumber and realName for mode 2.
                        mEtIdcard.setText(StringUtils.idCardHideParts(idNumber));
                        mEtName.setText(StringUtils.nameHideParts(realName));
                        mode = 1; //已登记
                        applyModeToViews();
                    }
                }else {
                    toast(data.msg);
                }
            }
        };
    }

    @Override
    public RegistrationPresenter createPresenter() {
        return new RegistrationPresenter();
    }

    /**
     * Mode 2 restores the full values, enables both fields in the editable colour and labels the
     * button for submitting; any other mode locks them. It is called only right after mode is set
     * to 1 or 2 in this class.
     */
    public final void applyModeToViews(){
        if(mode == 2){
            mEtIdcard.setText(idNumber);
            mEtName.setText(realName);
            mEtIdcard.setEnabled(true);
            mEtIdcard.setTextColor(AppUtils.getColor(RegistrationActivity.this, R.color.a_text_editable));
            mEtName.setEnabled(true);
            mEtName.setTextColor(AppUtils.getColor(RegistrationActivity.this, R.color.a_text_editable));
            mTvSubmit.setText("提交");
        }else{
            mEtIdcard.setEnabled(false);
            mEtIdcard.setTextColor(AppUtils.getColor(RegistrationActivity.this, R.color.a_text_locked));
            mEtName.setEnabled(false);
            mEtName.setTextColor(AppUtils.getColor(RegistrationActivity.this, R.color.a_text_locked));
            mTvSubmit.setText("变更信息");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle hook reports the page event to LaunchManager before calling super, except
        // onResume, which reports after super and passes false.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public void releaseResources() {

    }
}
