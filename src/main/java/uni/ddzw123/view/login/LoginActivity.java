/*
 * Runs a phone-number login screen that asks for an SMS code and, when the server demands it, a
 * four-character picture code. Every request goes out through a LoginCallback built by
 * createCallback, which forwards to the presenter's model, and the server's answers come back to
 * that callback's on...Result methods. The fields agree, hasGraphical, codeKey and state hold the
 * screen's state between these calls: codeKey is set by each captcha result and sent with the next
 * SMS request, and hasGraphical switches the extra field on for both validation paths. A
 * successful login stores the account data in shared preferences, sets RESULT_OK and closes the
 * screen.
 */
package uni.ddzw123.view.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.launch.LaunchManager;
import com.umeng.analytics.MobclickAgent;

import app.core.contract.LoginCallback;
import app.core.presenter.LoginPresenter;
import app.core.util.AppUtils;
import app.core.util.CodeCountDownTimer;
import app.core.util.ConfirmDialog;
import app.core.util.DeviceInfoHelper;
import app.core.util.SpUtils;
import app.core.util.StringUtils;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.bean.CaptchaBean;
import uni.ddzw123.bean.LoginBean;
import uni.ddzw123.bean.SendCodeBean;
import uni.ddzw123.utils.view.CustomClearEditText;
import uni.ddzw123.view.mine.AgreementActivity;

@SuppressLint("NewApi")
public class LoginActivity extends BaseActivity<LoginPresenter, LoginCallback> {

    @BindView(R.id.et_phone)
    public CustomClearEditText mEtPhone;
    @BindView(R.id.et_code)
    public CustomClearEditText mEtCode;
    @BindView(R.id.tv_code)
    public TextView mTvCode;
    @BindView(R.id.layoutGraphical)
    public LinearLayout mLayoutGraphical;
    @BindView(R.id.et_graphical)
    public CustomClearEditText mEtGraphical;
    @BindView(R.id.iv_graphical)
    public ImageView mIvGraphical;
    @BindView(R.id.tv_submit)
    public TextView mTvSubmit;
    @BindView(R.id.layout_disagree)
    public LinearLayout mLayoutDisagree;
    @BindView(R.id.iv_disagree)
    public ImageView mIvDisagree;
    @BindView(R.id.tv_disagree_user)
    public TextView mTvDisagreeUser;
    @BindView(R.id.tv_disagree_privacy)
    public TextView mTVDisagreePrivacy;
    @BindView(R.id.layout_bottom)
    public LinearLayout mLayoutBottom;

    /**
     * Flipped only by the checkbox in onClick; submitLogin refuses to log in while this is false.
     */
    public boolean agree = false; //是否同意协议，默认不同意
    /**
     * Set to true only when an SMS request returns state 410 and never reset here, so from then on
     * the four-character picture code is required by updateSubmitButton, requestSmsCode and
     * submitLogin.
     */
    public boolean hasGraphical = false; //是否需要显示图形验证码
    /**
     * Overwritten by every successful captcha result, so it always matches the most recently shown
     * image and is passed to sendSmsCode alongside the typed code.
     */
    public String codeKey; //需要图形验证码时的key
    /**
     * Created lazily on the first successful SMS send and cleared in releaseResources.
     */
    public CodeCountDownTimer countDownTimer = null;
    /**
     * Stays 0 until the device-info helper reports a device id, then becomes 1; onLoginResult
     * reads it to pick which sign-in call is made to the analytics profile.
     */
    public int state = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Each call returns a new anonymous callback, but every instance forwards to the same
     * presenter model and writes into this activity's fields, so the code can call
     * createCallback() anywhere a callback is needed.
     */
    public LoginCallback createCallback() {
        return new LoginCallback() {

            @Override
            public void requestCaptcha(Context context, int i) {
                presenter.getModel().requestCaptcha(context, i);
            }

            @Override
            public void setDeviceId(Context context, String userDeviceId) {
                presenter.getModel().setDeviceId(context, userDeviceId);
            }

            @Override
            public void sendSmsCode(Context context, String mobile, boolean isCaptcha, String key, String userCaptcha) {
                presenter.getModel().sendSmsCode(context, mobile, isCaptcha, key, userCaptcha);
            }

            @Override
            public void login(Context context, int type, String mobile, String code) {
                presenter.getModel().login(context, type, mobile, code);
            }

            @Override
            public void onCaptchaResult(CaptchaBean bean) {
                // A successful result carries a key and an image string; only the text after the
                // first comma is Base64-decoded, so for "header,AAAA" the bytes come from "AAAA".
                // A string without a comma makes index 1 throw.
                if (bean.state == 0 && bean.data != null) {
                    codeKey = bean.data.key;
                    byte[] decodedString = Base64.decode(bean.data.img.split(",")[1], Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    mIvGraphical.setImageBitmap(decodedByte);
                } else {
                    toast(bean.msg);
                }
            }

            @Override
            public void onLoginResult(LoginBean bean) {

                // A login counts as successful only with state 0, non-null data and a non-empty
                // uuid; anything else just shows the server message and leaves the screen open.
                if (bean.state == 0 && bean.data != null && !StringUtils.isEmpty(bean.data.uuid)) {

                    SpUtils.put(LoginActivity.this,"api_token",bean.data.api_token);
                    // When a device id was reported before login, the profile sign-in is tagged
                    // "loginAuth"; otherwise the uuid alone is used.
                    if (state==1){
                        MobclickAgent.onProfileSignIn("loginAuth",bean.data.uuid);
                    }else {
                        MobclickAgent.onProfileSignIn(bean.data.uuid);
                    }
                    SpUtils.put(LoginActivity.this,"uuid",bean.data.uuid);
                    SpUtils.put(LoginActivity.this,"account",bean.data.account);
                    SpUtils.put(LoginActivity.this,"name",bean.data.realname);
                    ConfirmDialog.saveUser(bean.data.uuid,bean.data.realname,bean.data.account);

                    // The calling screen receives RESULT_OK with an empty intent and reads the
                    // user data from preferences and the saved user rather than from extras.
                    setResult(RESULT_OK,new Intent());
                    LoginActivity.this.finish();
                }else {
                    toast(bean.msg);
                }

            }

            @Override
            public void onSendCodeResult(SendCodeBean bean) {
                if (bean.state == 0) {
                    toast(bean.msg);

                    // Building the timer once and reusing it means a repeat send restarts the same
                    // countdown on mTvCode instead of starting a second one on the same view.
                    if (countDownTimer == null) {
                        countDownTimer = new CodeCountDownTimer(mTvCode, 60000L, 1000L);
                    }
                    countDownTimer.start();
                } else {
                    // State 410 reveals the picture-code row so the user can answer it; state 400
                    // fetches a new captcha image and key. In both cases, and for any other error,
                    // the server message is shown.
                    if (bean.state == 410) {
                        hasGraphical = true;
                        mLayoutGraphical.setVisibility(View.VISIBLE);
                    } else if (bean.state == 400) {
                        createCallback().requestCaptcha(LoginActivity.this, 1);
                    }
                    toast(bean.msg);

                }
            }
        };
    }


    @Override
    public void initViews() {

        // The device id arrives asynchronously; when it does, state becomes 1 and the id is sent
        // to the model.
        new DeviceInfoHelper(this).fetch(new DeviceInfoHelper.OnDeviceReadyListener() {
            @Override
            public void onReady(String deviceId) {
                state=1;
                createCallback().setDeviceId(LoginActivity.this,deviceId);
            }
        });

        // 设置hints和hints的字体大小
        setHints();

        // 刷新验证码
        createCallback().requestCaptcha(this, 1);



        // The submit button starts disabled; the three watchers below recheck it after every edit
        // of the phone, picture-code or SMS-code field.
        mTvSubmit.setClickable(false);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                updateSubmitButton();

            }
        });

        mEtGraphical.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                updateSubmitButton();

            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                updateSubmitButton();

            }
        });

    }

    /**
     * 设置输入框的hints和hints的字体大小
     */
    public final void setHints() {
        // One 12-unit span object, with its size given in dp by the true flag, is shared by all
        // three hints, each copied into an immutable SpannedString.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        SpannableString ss1 = new SpannableString("请输入手机号");
        ss1.setSpan(ass, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtPhone.setHint(new SpannedString(ss1));

        SpannableString ss2 = new SpannableString("请输入图形验证码");
        ss2.setSpan(ass, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtGraphical.setHint(new SpannedString(ss2));

        SpannableString ss3 = new SpannableString("请输入验证码");
        ss3.setSpan(ass, 0, ss3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtCode.setHint(new SpannedString(ss3));
    }

    /**
     * 更新"登录"按钮
     */
    public final void updateSubmitButton() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        String graphical = mEtGraphical.getText().toString();

        // Enabled only for an exact-length match: with no picture code, an 11-character phone and
        // a 6-character code; with one, also exactly 4 picture-code characters. For example,
        // "13800000000" with code "123456" turns the button red and clickable, and a 5-character
        // code greys it out again.
        if ((phone.length() == 11 && !hasGraphical && code.length() == 6) ||
            (hasGraphical && phone.length() == 11 && graphical.length() == 4 && code.length() == 6)) {

            mTvSubmit.setBackground(AppUtils.getDrawable(this, R.drawable.shape_corner_red_bg));
            mTvSubmit.setClickable(true);
        } else {
            mTvSubmit.setBackground(AppUtils.getDrawable(this, R.drawable.shape_corner_25_f2_bg));
            mTvSubmit.setClickable(false);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void releaseResources() {
        // Cancelling and nulling the timer stops pending ticks from touching mTvCode after
        // teardown and makes the next successful send build a new one.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    /**
     * 请求验证码
     */
    public final void requestSmsCode() {
        // The keyboard is hidden first so that the toasts below are not hidden behind it.
        if (AppUtils.isKeyboardShown(LoginActivity.this)) {
            AppUtils.hideKeyboard(LoginActivity.this, mTvSubmit);
        }

        String phone = mEtPhone.getText().toString();
        if (phone.length() != 11) {
            toast("请输入正确的手机号");
            return;
        }

        // After the 11-character length check the number must start with 1 and its second digit
        // must not be 0, 1 or 2; for example "13..." passes and "12..." is rejected.
        String phone0 = phone.substring(0, 1);
        String phone1 = phone.substring(1, 2);

        if (!"1".equals(phone0)) {
            toast("请输入正确的手机号");
            return;
        }
        if ("0".equals(phone1) || "1".equals(phone1) || "2".equals(phone1)) {
            toast("请输入正确的手机号");
            return;
        }

        String captcha = mEtGraphical.getText().toString();
        // The picture code is checked only once the row is shown: an empty entry and a wrong
        // length each get their own message.
        if (hasGraphical && StringUtils.isEmpty(captcha)) {
            toast("请输入图形验证码");
            return;
        }
        if (hasGraphical && !StringUtils.isEmpty(captcha) && captcha.length() != 4) {
            toast("请输入正确的图形验证码");
            return;
        }

        // hasGraphical is passed as the captcha flag, so codeKey and the typed code only matter
        // once the row is shown.
        createCallback().sendSmsCode(this, phone, hasGraphical, codeKey, captcha);

    }

    /**
     * 提交登录
     */
    public final void submitLogin() {

        if (AppUtils.isKeyboardShown(LoginActivity.this)) {
            AppUtils.hideKeyboard(LoginActivity.this, mTvSubmit);
        }

        // 手机号
        String phone = mEtPhone.getText().toString();
        // 验证码
        String code = mEtCode.getText().toString();
        // 图形验证码
        String captcha = mEtGraphical.getText().toString();

        // These length checks mirror updateSubmitButton and return without a message, since the
        // button is not clickable while they fail.
        if (phone.length() != 11) {
            return;
        }
        if (hasGraphical && captcha.length() != 4) {
            return;
        }
        if (code.length() != 6) {
            return;
        }

        // The agreement check runs last, so the shake animation on the bottom bar only appears
        // once all fields are valid.
        if (!agree) {
            toast("请阅读并同意协议");
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
            mLayoutBottom.startAnimation(animation);
            return;
        }

        // Login uses type 1 and sends only the phone and SMS code; the picture code only matters
        // for the SMS request.
        createCallback().login(LoginActivity.this,1, phone, code);

    }


    @OnClick({R.id.ivBack, R.id.tv_code, R.id.tv_submit, R.id.iv_disagree,
            R.id.tv_disagree_user, R.id.tv_disagree_privacy,R.id.iv_graphical})
    public void onClick(View v) {

        // Only the two agreement links build an intent, so startActivity below runs only for them,
        // each opening AgreementActivity with type 0, a title and a page address.
        Intent intent = null;

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tv_code:
                requestSmsCode();
                break;

            case R.id.iv_graphical:
                createCallback().requestCaptcha(this, 1);
                break;

            case R.id.tv_submit:
                submitLogin();
                break;

            case R.id.iv_disagree:
                // 切换状态
                agree = !agree;
                if (agree) {
                    mIvDisagree.setImageDrawable(AppUtils.getDrawable(this,R.mipmap.icon_check_selected_small));
                } else {
                    mIvDisagree.setImageDrawable(AppUtils.getDrawable(this,R.mipmap.icon_check_unselected_small));
                }
                break;

            case R.id.tv_disagree_user:

                intent = new Intent();
                intent.setClass(this, AgreementActivity.class);
                intent.putExtra("type",0);
                intent.putExtra("title", "《用户协议》" );
                intent.putExtra("url", "https://www.leasing-app.example/UserAgreement.html");

                break;

            case R.id.tv_disagree_privacy:

                intent = new Intent();
                intent.setClass(this, AgreementActivity.class);
                intent.putExtra("type",0);
                intent.putExtra("title", "《隐私政策协议》" );
                intent.putExtra("url", "https://www.leasing-app.example/privacy.html");

                break;

        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports a page event to LaunchManager; here it is sent before super,
        // while onResume sends its event after super with false as the last argument.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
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
}
