/*
 * Runs a screen that binds the user's account to AliPay once they accept the privacy policy and
 * service agreement. A tap on the login row is refused, with an animation on the checkbox, until
 * the box is checked. Then the presenter fetches a sign string, which comes back through
 * getAliSing and is used to launch the authorization; its outcome arrives in zhifubaoLoginResult.
 * A successful authorization sends its auth code to bindAliPay, and onBindAliPayResult marks the
 * cached user as bound and closes the screen. init builds the checkbox label with two tappable
 * spans that open the policy pages in WebActivity.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.AliPayBindSignResp;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.model.alipay.AuthResult;
import uni.ddzw123.mvp.views.user.iview.ILoginZhifubao;
import uni.ddzw123.mvp.views.user.presenter.LoginZhifubaoPresenter;
import uni.ddzw123.mvp.views.web.WebActivity;

public class LoginZhifubaoActivity extends MvpActivity<LoginZhifubaoPresenter> implements ILoginZhifubao {
    private Disposable mdDisposable;
    /**
     * Agreement checkbox; its label is built in init and it must be checked before the login row
     * does anything.
     */
    @BindView(R.id.secret)
    CheckBox secret;


    @OnClick({R.id.ll_login_zhifubao})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_login_zhifubao) {
            if (!secret.isChecked()) {
                // Hides any soft keyboard, plays the checkbox animation to point at the unchecked
                // box, and returns without contacting the presenter.
                KeyboardUtils.hideSoftInput(this);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.transla_checkbox);
                secret.startAnimation(anim);
                return;
            }
            // Starts the flow; the rest of it arrives back through the ILoginZhifubao callbacks
            // below.
            mvpPresenter.getZhifubaoSign();
        }
    }

    @Override
    protected LoginZhifubaoPresenter createPresenter() {
        return new LoginZhifubaoPresenter(this);
    }

    @Override
    protected void init() {
        setToolsBarStyle(true);
        secret.setSelected(false);
        // The label is assembled from four pieces: two plain dark-grey runs and two clickable
        // titles. Each colour or click span applies to the text appended just before it, and
        // create() writes the result into the checkbox.
        SpanUtils.with(secret).append("我已阅读并同意").setForegroundColor(Color.parseColor("#333333"))
                .append("《隐私政策》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        // Checks connectivity first, so a tap while offline shows a toast instead
                        // of opening a page that cannot load.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("网络异常");
                            return;
                        }
                        WebActivity.startWebActivity(LoginZhifubaoActivity.this, getString(R.string.terms_of_service), "https://web.app.example/privacy.html");
                    }

                    @Override
                    public void updateDrawState(TextPaint ps) {
                        // Link drawing is blue, fake bold and without underline instead of the
                        // default underlined link style.
                        ps.setColor(Color.parseColor("#008ff8"));
                        ps.setFakeBoldText(true);
                        ps.setUnderlineText(false);
                    }
                })
                .append("和").setForegroundColor(Color.parseColor("#333333"))
                .append("《服务协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("网络异常");
                    return;
                }
                // Same connectivity check as the privacy span, but opens the service agreement
                // with its own title string.
                WebActivity.startWebActivity(LoginZhifubaoActivity.this, getString(R.string.user_service_policy), "https://web.app.example/UserAgreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ps) {
                ps.setColor(Color.parseColor("#008ff8"));
                ps.setFakeBoldText(true);
                ps.setUnderlineText(false);
            }
        }).create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_zhifubao;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mdDisposable) {
            mdDisposable.dispose();
        }
    }

    @Override
    public void getAliSing(AliPayBindSignResp authSign) {
        // info_str from the sign response is passed unchanged to start the authorization.
        mvpPresenter.launchZhifubaoLogin(authSign.info_str);
    }

    @Override
    public void zhifubaoLoginResult(boolean result, AuthResult authResult) {
        // On success the auth code is handed to the presenter for binding; the bind outcome comes
        // back in onBindAliPayResult.
        if (result) {
            ToastUtils.showShort("授权成功");
            mvpPresenter.bindAliPay(authResult.getAuthCode());
            LogUtils.e("authResult:openId=" + authResult.getAlipayOpenId() + ",userId=" + authResult.getUserId());
        } else {
            // On failure the toast carries the raw resultStatus and resultCode.
            ToastUtils.showShort("授权失败:resultStatus=" + authResult.getResultStatus() + ",resultCode=" + authResult.getResultCode());
        }
    }

    @Override
    public void onBindAliPayResult(boolean result, String msg) {
        if (result) {
            // Updates the cached user so its AliPay state reads as bound. If there is no cached
            // user, nothing is updated and the screen stays open.
            User user = MainModel.getInstance().getUser();
            if (user != null) {
                user.setState_alipay(true);
                MainModel.getInstance().setUser(user);
                finish();
            }
        } else {
            // A failed bind keeps the screen open and shows the message, so the user can tap
            // again.
            ToastUtils.showLong(msg);
        }
    }
}
