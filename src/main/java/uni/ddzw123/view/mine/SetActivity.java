/*
 * Settings screen that opens the account, real-name and agreement pages, checks for a newer app
 * version, toggles the push and recommendation preferences, copies the push device id and logs
 * out. initViews starts the version request and reads the current switch states. onVersionResult
 * stores the server data and a flag that showUpdateDialog reads later, so the update dialog
 * appears only after a newer version was reported. Logout goes through a confirmation dialog and
 * the presenter's model, and onLogoutResult clears user data before leaving.
 */
package uni.ddzw123.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.launch.LaunchManager;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.umeng.message.PushAgent;

import app.core.contract.SetView;
import app.core.presenter.SetPresenter;
import app.core.util.AppUtils;
import app.core.util.DialogUtils;
import app.core.util.AlertDialogHelper;
import app.core.util.SpUtils;
import app.core.util.StringUtils;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.bean.BaseResponse;
import uni.ddzw123.bean.VersionBean;

/*************************
 * title: 个人设置
 *************************/

@SuppressLint("NewApi")
public class SetActivity extends BaseActivity<SetPresenter, SetView> {

    @BindView(R.id.a_set_security) public RelativeLayout mLayoutSecurity;                      //账户页面按钮
    @BindView(R.id.a_set_real_name) public RelativeLayout mLayoutRegister;                      //实名登记按钮
    @BindView(R.id.a_set_user_agreement) public RelativeLayout mLayoutAgreementUser;           //用户协议按钮
    @BindView(R.id.a_set_privacy) public RelativeLayout mLayoutAgreementSecurity;   //隐私协议按钮
    @BindView(R.id.a_set_logout) public TextView mTvLogout;                                        //注销登录按钮
    @BindView(R.id.tv_title) public TextView mTvTitle;                                          //标题
    @BindView(R.id.a_set_version) public RelativeLayout mLayoutVersion;                        //版本更新按钮
    @BindView(R.id.a_set_version_dot) public ImageView mIvVersion;                                     //版本更新提醒
    @BindView(R.id.a_set_dev) public LinearLayout mLayoutDev;                                  //开发模式按钮组
    @BindView(R.id.a_set_token) public TextView mTvToken;                                          //设备号
    @BindView(R.id.a_set_push_switch) public SwitchMaterial notifySwitch;                               //推送按钮
    @BindView(R.id.a_set_recommend_switch) public SwitchMaterial recommendSwitch;                         //为我推荐按钮

    public VersionBean.DataBean versionData;   //版本更新信息
    /**
     * Set only from AppUtils.compareVersion in onVersionResult. If the request fails or the
     * version is empty, both this flag and versionData keep their initial values.
     */
    public int newVersionFlag = 0;             //是否有新版本标识 0显示本地版本 1有新版本

    @Override
    public int getLayoutId() {
        return R.layout.a2_activity_set;
    }

    @Override
    public void initViews() {
        //标题文字
        mTvTitle.setText("设置");

        //屏蔽测试功能
        mLayoutDev.setVisibility(View.GONE);

        //版本检测
        createViewCallback().requestData(this);

        //是否已登录
        if(SetActivity.this.isLoggedIn()){
            // The logout button is shown only for a logged-in user, and this is decided once when
            // the screen is set up.
            mTvLogout.setVisibility(View.VISIBLE);
        }else {
            mTvLogout.setVisibility(View.GONE);
        }
        //消息推送初始化
        boolean isEnable = PushAgent.getInstance(this).getMessageNotifyApi().isEnabled();
        // The switch takes the current push state before its listener is attached, so setting it
        // up does not call setEnable back; after that, each toggle writes straight to PushAgent.
        notifySwitch.setChecked(isEnable);
        notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PushAgent.getInstance(SetActivity.this).getMessageNotifyApi().setEnable(isChecked);
            }
        });
        //为我推荐初始化
        boolean agreeRecommend = (Boolean) SpUtils.get(this, "is_recommend", Boolean.TRUE);
        // Boolean.TRUE is passed as the fallback when nothing is stored. As with the push switch,
        // the listener is attached after setChecked, so the initial value is not written back.
        recommendSwitch.setChecked(agreeRecommend);
        recommendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.put(SetActivity.this, "is_recommend", isChecked);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.a_set_security, R.id.a_set_real_name, R.id.a_set_user_agreement,
        R.id.a_set_privacy, R.id.a_set_logout, R.id.a_set_version, R.id.a_set_copy_token})
    public void onClick(View view){
        // Cases that open a plain screen only fill toIntent, and the single startActivity after
        // the switch launches it; cases that do their own work leave it null.
        Intent toIntent = null;
        switch (view.getId()){
            //返回按钮
            case R.id.iv_back:
                finish();
                break;

            //账户页面按钮
            case R.id.a_set_security:
                // When requireLogin returns true the intent is launched below; the lambda, which
                // opens the same screen, is only handed to requireLogin and is not run here.
                if (requireLogin(() -> startActivity(new Intent(SetActivity.this, AccountActivity.class)))){
                    toIntent = new Intent(SetActivity.this, AccountActivity.class);
                }
                break;

            //实名登记按钮
            case R.id.a_set_real_name:
                if (requireLogin(() -> startActivity(new Intent(SetActivity.this, RegistrationActivity.class)))){
                    toIntent = new Intent(SetActivity.this, RegistrationActivity.class);
                }
                break;

            //用户协议按钮
            case R.id.a_set_user_agreement:
                // Both agreement pages use AgreementActivity with type 0 and differ only in the
                // title and url extras.
                toIntent = new Intent();
                toIntent.setClass(SetActivity.this, AgreementActivity.class);
                toIntent.putExtra("type", 0);
                toIntent.putExtra("title", "《用户协议》");
                toIntent.putExtra("url", "https://www.app-host.example/UserAgreement.html");
                break;

            //隐私协议按钮
            case R.id.a_set_privacy:
                toIntent = new Intent();
                toIntent.setClass(SetActivity.this, AgreementActivity.class);
                toIntent.putExtra("type", 0);
                toIntent.putExtra("title", "《隐私政策协议》");
                toIntent.putExtra("url", "https://www.app-host.example/privacy.html");
                break;

            //版本更新按钮
            case R.id.a_set_version:
                showUpdateDialog();
                break;

            //注销登录
            case R.id.a_set_logout:
                // Logout is requested only after the user confirms in the dialog.
                DialogUtils.showConfirmDialog(this, "账号退出确认", "您确定要退出登录吗？", () ->  createViewCallback().logout(SetActivity.this));
                break;

            //复制设备号
            case R.id.a_set_copy_token:
                // The copied value is the registration id that PushAgent reports.
                AppUtils.copyToClipboard(this, PushAgent.getInstance(this).getRegistrationId());
                toast("设备号复制成功");
                break;
        }

        //根据Intent进行跳转
        if(toIntent != null){
            startActivity(toIntent);
        }
    }

    /**
     * 对View层的回调处理
     */
    public SetView createViewCallback() {
        return new SetView() {
            @Override
            public void requestData(Context context) {
                presenter.getModel().requestData(context);
            }

            @Override
            public void logout(Context context) {
                presenter.getModel().logout(context);
            }

            @Override
            public void onVersionResult(VersionBean data) {
                // Only state 0 with a non-empty version updates the flag, and any other response
                // changes nothing. Example: if compareVersion(server version, local version name)
                // returns 1, the dot becomes visible and the flag is 1; any other result hides the
                // dot.
                if (data.state == 0){
                    if (data.data != null && !StringUtils.isEmpty(data.data.version)) {
                        versionData = data.data;
                        newVersionFlag = AppUtils.compareVersion(versionData.version, AppUtils.getVersionName(SetActivity.this));
                        if (newVersionFlag == 1){
                            mIvVersion.setVisibility(View.VISIBLE);
                        }else {
                            mIvVersion.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onLogoutResult(BaseResponse data) {
                // User data is cleared before finishLogout runs. A non-zero state only shows the
                // server message.
                if (data.state == 0) {
                    //清理数据
                    AppUtils.clearUserData(SetActivity.this);
                    AppUtils.finishLogout(SetActivity.this);
                } else {
                    //请求失败
                    toast(data.msg);
                }
            }
        };
    }

    @Override
    public SetPresenter createPresenter() {
        return new SetPresenter();
    }

    //版本更新对话框
    public final void showUpdateDialog(){
        // versionData is non-null here, because the flag becomes 1 only after onVersionResult has
        // assigned it.
        if(newVersionFlag == 1){
            VersionBean.DataBean data = versionData;
            AlertDialogHelper.showUpdateDialog(this, data.pop_bg_img, data.update_type,
                data.pop_title, data.pop_content, data.pop_btn_img, data.link, () -> {
                });
        }else{
            toast("当前为最新版本");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // As in the other hooks below, the trace call comes before super, except in onResume,
        // which traces after super with false.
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
