/*
 * Runs the same AliPay binding flow in a window pinned to the bottom of the screen. The window is
 * full width and as tall as its content, drawn on a transparent root with the toolbar hidden.
 * There is no agreement checkbox, so a tap on the login row goes straight to the presenter, and
 * the skip row and close icon both just close the window. Callbacks follow the same path: sign
 * string, authorization, bind, then the cached user is marked and the window closes.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.AliPayBindSignResp;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.model.alipay.AuthResult;
import uni.ddzw123.mvp.views.user.iview.ILoginZhifubao;
import uni.ddzw123.mvp.views.user.presenter.LoginZhifubaoPresenter;

public class LoginZhifubaoDialogActivity extends MvpActivity<LoginZhifubaoPresenter> implements ILoginZhifubao {

    @OnClick({R.id.ll_login_zhifubao, R.id.ll_login_jump, R.id.iv_close_zhifubao})
    public void onViewClicked(View view) {
        // Skip and close share one branch; any other id falls through to the empty default.
        switch (view.getId()) {
            case R.id.ll_login_zhifubao:
                mvpPresenter.getZhifubaoSign();
                break;
            case R.id.iv_close_zhifubao:
            case R.id.ll_login_jump:
                finish();
                break;
            default:
        }
    }

    @Override
    protected LoginZhifubaoPresenter createPresenter() {
        return new LoginZhifubaoPresenter(this);
    }

    @Override
    protected void init() {
        setToolsBarStyle(true);
        setDilaogStyle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_zhifubao_dialog;
    }

    private void setDilaogStyle() {
        // rootView comes from the base activity; making it transparent lets only the layout's own
        // background show.
        rootView.setBackgroundColor(Color.TRANSPARENT);
        setToolsBarVisibility(false, false);

        // Gravity and size are set on the window, not the root view, so the activity window itself
        // sits at the bottom spanning the full width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void getAliSing(AliPayBindSignResp authSign) {
        mvpPresenter.launchZhifubaoLogin(authSign.info_str);
    }

    @Override
    public void zhifubaoLoginResult(boolean result, AuthResult authResult) {
        if (result) {
            ToastUtils.showShort("授权成功");
            // Success hands the auth code on for binding; the bind outcome arrives in
            // onBindAliPayResult.
            mvpPresenter.bindAliPay(authResult.getAuthCode());
            LogUtils.e("authResult:openId=" + authResult.getAlipayOpenId() + ",userId=" + authResult.getUserId());
        } else {
            ToastUtils.showShort("授权失败:resultStatus=" + authResult.getResultStatus() + ",resultCode=" + authResult.getResultCode());
        }
    }

    @Override
    public void onBindAliPayResult(boolean result, String msg) {
        if (result) {
            User user = MainModel.getInstance().getUser();
            // With no cached user, the window stays open even though the bind succeeded.
            if (user != null) {
                user.setState_alipay(true);
                MainModel.getInstance().setUser(user);
                finish();
            }
        } else {
            ToastUtils.showLong(msg);
        }
    }
}
