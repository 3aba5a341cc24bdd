/*
 * Signs a user in, either with a phone number and SMS code or through the one-login carrier flow.
 * init builds the agreement text, starts a background HandlerThread and opens the one-login
 * authorization page through doOneKeyLogin. The page's callbacks land in IDOneLoginListener, which
 * on a status 200 result hops to backHandler and then back to the UI thread to send process_id,
 * token and authcode through loginOneKeyJy. Both paths fill a request bean with the same device
 * fields and hand it to LoginPresenter, which reports back through sendCodeResult and loginResult.
 * channelCode and mOAID arrive asynchronously from getInstallParams and getOAID, so an early
 * request carries an empty channel and OAID.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.ProtocolShakeStyle;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;
import com.umeng.message.PushAgent;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xutil.common.RegexUtils;
import com.xuexiang.xutil.net.NetworkUtils;
import com.youth.banner.util.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.CommonHelper;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.DeviceInfo;
import uni.ddzw123.mvp.model.LoginJyRequestBean;
import uni.ddzw123.mvp.model.LoginRequestBean;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.views.user.iview.ILogin;
import uni.ddzw123.mvp.views.user.presenter.LoginPresenter;
import uni.ddzw123.mvp.views.web.WebActivity;
import uni.ddzw123.myapp.DemoHelper;
import com.blankj.utilcode.util.SpanUtils;
import uni.ddzw123.utils.SysUtil;
import uni.ddzw123.utils.popup.ProtocalPopup;

/**
 * Implements ILogin so LoginPresenter can report the code-sending and login outcomes back to this
 * screen.
 */
public class Login2Activity extends MvpActivity<LoginPresenter> implements ILogin {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.secret)
    CheckBox secret;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.gain_code)
    TextView gainCode;
    /**
     * Holds the last agreement popup so showProtocal can tell whether one is still on screen.
     */
    ProtocalPopup protocalPopup;

    /**
     * Countdown subscription for the resend label; disposed in onDestroy so its ticks stop writing
     * to gainCode once the screen is gone.
     */
    private Disposable mdDisposable;

    /**
     * 渠道名称  openinstall 渠道编码
     */
    public String channelCode;
    public String bindData;
    /**
     * Starts empty and is replaced when the DemoHelper callback delivers the OAID; each login
     * request wraps whatever value it holds at send time in a DeviceInfo.
     */
    private String mOAID = "";

    /**
     * Posts to the HandlerThread created in init; the one-login listener uses it to leave the SDK
     * callback thread, and onDestroy quits its looper.
     */
    private Handler backHandler;

    // true: 使用自定义loading样式
    // false: 使用默认loading
    private final boolean useCustomLoading = true;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @OnClick({R.id.login, R.id.gain_code})
    public void onViewClicked(View view) {
        String phone = number.getText().toString().trim();
        String codeString = code.getText().toString().trim();

        // Checked before the switch, so an ill-formed number blocks sending a code as well as
        // logging in.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("手机号码格式不正确");
            return;
        }

        switch (view.getId()) {
            case R.id.login:

                if (TextUtils.isEmpty(codeString)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // With the agreement unchecked, no request is sent: the keyboard is hidden, a
                // toast is shown and the agreement popup is anchored on the checkbox.
                if (!secret.isChecked()) {
                    KeyboardUtils.hideSoftInput(secret);
                    ToastUtils.showShort("请阅读并同意协议");
                    showProtocal();
                    return;
                }
                // Clears an error left by an earlier failed attempt; loginResult shows it again if
                // this one fails.
                tvError.setVisibility(View.INVISIBLE);

                // channelCode stays null until the OpenInstall callback has run, so an empty
                // string is sent in that case.
                if (channelCode == null) {
                    channelCode = "";
                }
                String models = SysUtil.getPhoneModel();
                String android_id = SysUtil.getAndroidID(this);
                String os = SysUtil.getSystemVersion();

                LoginRequestBean requestBean = new LoginRequestBean();
                PushAgent mPushAgent = PushAgent.getInstance(this);
                // The push registration ID is sent twice, as notify_token and as device_token.
                String device_token = mPushAgent.getRegistrationId();
                requestBean.setNotify_token(device_token);
                requestBean.setPhone(phone);
                requestBean.setCode(codeString);
                requestBean.setDevice_name(models);
                requestBean.setChannelCode(channelCode);
                requestBean.setDevice_token(device_token);
                requestBean.setModels(models);
                requestBean.setDevice_marking(android_id);
                requestBean.setOs(os);
                requestBean.setGeo(MainModel.getInstance().getGeo());
                requestBean.setDevice_info(new DeviceInfo(mOAID));

                // 调用验证码登录接口
                mvpPresenter.login(requestBean);
                break;
            case R.id.gain_code:
                // 调用发送验证码接口
                mvpPresenter.getCode(phone);
                break;
        }
    }

    /**
     * Opens a new popup only when none is showing, so repeated taps on login don't stack popups.
     */
    private void showProtocal() {
        if (protocalPopup != null && protocalPopup.isShowing()) {
            return;
        }
        protocalPopup = new ProtocalPopup(this);
        protocalPopup.showPopupWindow(secret);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void init() {
        setToolsBarStyle(true);
        secret.setSelected(false);
        // Both calls return their results through callbacks, so mOAID and channelCode may still be
        // unset when the first request is built.
        getOAID();
        getInstallParams();

        // 设置协议点击事件
        SpanUtils.with(secret)
                .append("我已阅读并同意").setForegroundColor(Color.parseColor("#333333"))
                .append("《用户协议》")
                .setClickSpan(new ClickableSpan() {
                    // Opens the user agreement in WebActivity only when the network is available;
                    // otherwise a toast is shown and nothing opens.
                    @Override
                    public void onClick(@NonNull View widget) {
                        //协议
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.showShort("网络异常");
                            return;
                        }
                        WebActivity.startWebActivity(Login2Activity.this, getString(R.string.user_service_policy), "https://web.rental.example/UserAgreement.html");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Replaces the default link look with blue, fake-bold, non-underlined text
                        // so the agreement title stands out from the grey text around it.
                        ds.setColor(Color.parseColor("#008ff8"));
                        ds.setFakeBoldText(true);//加粗
                        ds.setUnderlineText(false);//不要下划线
                    }
                })
                .append("和")
                .setForegroundColor(Color.parseColor("#333333"))
                .append("《隐私政策协议》")
                .setClickSpan(new ClickableSpan() {
                    // Same network guard as the user agreement link, opening the privacy page
                    // instead.
                    @Override
                    public void onClick(@NonNull View widget) {
                        //隐私政策
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.showShort("网络异常");
                            return;
                        }
                        WebActivity.startWebActivity(Login2Activity.this, getString(R.string.terms_of_service), "https://web.rental.example/privacy.html");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor("#008ff8"));
                        ds.setFakeBoldText(true);//加粗
                        ds.setUnderlineText(false);//不要下划线
                    }
                })
                .create();

        // The worker thread must exist before doOneKeyLogin, because the token callback posts to
        // backHandler; onDestroy quits it.
        HandlerThread backThread = new HandlerThread("oneLogin-demo");
        backThread.start();
        backHandler = new Handler(backThread.getLooper());
        // The one-login page opens right away on top of this screen, and the SMS form underneath
        // stays as the fallback.
        doOneKeyLogin();
        addListener();
    }

    /**
     * DemoHelper gets a callback that stores the OAID in mOAID when it arrives, which may be after
     * the user has already submitted a login.
     */
    private void getOAID() {
        DemoHelper helper = new DemoHelper(oaid -> {
            Log.e(TAG, "获取到OAID：" + oaid);
            mOAID = oaid;
        });
        helper.getDeviceIds(this);
    }

    /**
     * Every edit of the number or the code, and every change of the agreement box, calls
     * judgeBtnEnable.
     */
    private void addListener() {
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeBtnEnable();
            }
        });
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeBtnEnable();
            }
        });

        secret.setOnCheckedChangeListener((buttonView, isChecked) -> judgeBtnEnable());
    }

    private void judgeBtnEnable() {
    }

    /**
     * Stops the resend countdown, then quits the worker looper with quitSafely, which lets
     * messages that are already due run before the thread ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        if (backHandler != null) {
            backHandler.getLooper().quitSafely();
        }
    }

    @Override
    public void sendCodeResult(boolean isSuccess) {
        // A refused request shows the server's message (BaseObserver) and starts no countdown.
        if (!isSuccess) return;
        ToastUtils.showShort("已成功发送验证码");
        // intervalRange(0, 61, 0, 1 s) emits 0 through 60, starting at once and one second apart,
        // so the label goes from 60s down to 0s; doOnComplete then re-enables the button about 60
        // seconds after sending.
        gainCode.setEnabled(false);
        // 设置已发送验证码
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(aLong -> gainCode.setText(String.format(Locale.ENGLISH, "已发送验证码(%ds)", 60 - aLong)))
                .doOnComplete(() -> {
                    // Runs after the last tick, on the main thread because of observeOn, and
                    // restores the button for another request.
                    gainCode.setEnabled(true);
                    gainCode.setText("发送验证码");
                }).subscribe();
    }

    /**
     * On success, posts MsgEvent type 1 with true before this screen finishes; LoginOutActivity
     * finishes on that event. On failure, the message is shown in tvError and the SMS form stays.
     * The authorization page is dismissed in both cases.
     */
    @Override
    public void loginResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            EventBus.getDefault().post(new MsgEvent<>(1, true));
            // Opens what was tapped before signing in (CommonHelper.comJump kept it), if anything.
            CommonHelper.dispatchJumpAfterLogin(this);
            finish();
            OneLoginHelper.with().dismissAuthActivity();
        } else {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(msg);
            OneLoginHelper.with().dismissAuthActivity();
        }
    }

    /**
     * Asks OpenInstall for this install's parameters; the callback logs them and overwrites
     * channelCode and bindData.
     */
    public void getInstallParams() {

        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {

                LogUtils.d("getInstall : installData = " + appData.toString());
                channelCode = appData.getChannel();
                bindData = appData.getData();
            }
        });

    }

    /*
                 * 执行一键登录请求,进入页面时调用
                 **/

    private void doOneKeyLogin() {
        // 执行预取号结果校验
        OneLoginHelper.with().isPreGetTokenResultValidate();
        // 执行获取token操作
        OneLoginHelper.with().requestToken(confirOneLoginUI(), new IDOneLoginListener(this));

        // Builds an extra "other account" button, 278 by 45 dp, centred horizontally and 320 dp
        // from the top. It is registered on the authorization page, and tapping it only dismisses
        // that page, which reveals the SMS form.
        TextView view = new TextView(this);
        view.setText("其它账号登录");
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#FFCF00"));
        view.setGravity(Gravity.CENTER);

        view.setBackground(ContextCompat.getDrawable(this, R.drawable.login_tv_bind_code_bg));

        RelativeLayout.LayoutParams logParams = new RelativeLayout.LayoutParams(
                CommonHelper.INSTANCE.dip2px(this, 278),
                CommonHelper.INSTANCE.dip2px(this, 45));
        logParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        logParams.setMargins(0, CommonHelper.INSTANCE.dip2px(this, 320), 0, 0);
        view.setLayoutParams(logParams);

        // The custom interface closes the authorization page and makes no call back into this
        // activity.
        AuthRegisterViewConfig authRegisterViewConfig = new AuthRegisterViewConfig.Builder()
                .setView(view).setRootViewId(0)
                .setCustomInterface(context -> OneLoginHelper.with().dismissAuthActivity()).build();
        // The button is registered under the key other_button after requestToken has already been
        // called.
        OneLoginHelper.with().addOneLoginRegisterViewConfig("other_button", authRegisterViewConfig);
    }

    /**
     * 自定义授权页面控件示例
     */
    private OneLoginThemeConfig confirOneLoginUI() {
        // Uses the same 278 as the width of the "other account" button in doOneKeyLogin, so the
        // two buttons match.
        int logBtnWidth = 278;

        // Images and backgrounds are named by resource-name strings rather than R ids. The clause
        // text interleaves connectors with name and link pairs, pointing the privacy policy and
        // user agreement at the same pages that the SMS form's links open.
        return new OneLoginThemeConfig.Builder()
                .setStatusBar(Color.TRANSPARENT, UserInterfaceStyle.UNSPECIFIED, true)
                .setAuthNavReturnImgView("icon_one_login_back", 25, 25, false, 8)
                .setLogBtnLayout("login_tv_bind_submit_bg", "login_tv_bind_submit_bg", logBtnWidth, 48, 250, 0, 0)
                .setLogBtnTextView("一键登录", 0xFF333333, 16)
                .setLogBtnLoadingView("", 20, 20, 12)
                .setNumberView(ContextCompat.getColor(this, R.color.one_key_number_color), 24, 200, 0, 0)
                .setSwitchView("切换账号", ContextCompat.getColor(this, R.color.colorPrimary), 14, true, 250, 0, 0)
                .setPrivacyLayout(280, 0, 18, 0, true)
                .setPrivacyCheckBox("login_icon_disagree", "login_icon_agree"
                        , false, 23, 23, -1)
                .setPrivacyClauseView(Color.parseColor("#333333"), Color.parseColor("#1777FF")
                        , 12).setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.BOLD), Typeface.defaultFromStyle(Typeface.NORMAL))


                .setPrivacyClauseTextStrings("登录即同意", ""
                        , "", "", "与"
                        , "隐私政策协议", "https://web.rental.example/privacy.html"
                        , "", ""
                        , "用户服务协议", "https://web.rental.example/UserAgreement.html", "并使用本机号码登录").setPrivacyAddFrenchQuotes(true)


                .setProtocolShakeStyle(ProtocolShakeStyle.SHAKE_HORIZONTAL)
                .setLogoImgView("ic_one_login_logo", 90, 90, false, 85, 0, 0)

                .build();
    }

    /**
     * Receives the one-login SDK callbacks. It is static and reaches the activity only through a
     * WeakReference, so a pending callback doesn't keep a closed login screen alive; the methods
     * that need the activity check for null first.
     */
    private static class IDOneLoginListener extends AbstractOneLoginListener {

        private WeakReference<Activity> authActivityWeakReference;
        private WeakReference<RelativeLayout> checkBoxWeakReference;
        private WeakReference<Login2Activity> loginActivityWeakReference;
        /**
         * Shown by onLoginLoading and closed by onVerifyEnd once a token result arrives.
         */
        private ProgressDialog loadingDialog;

        public IDOneLoginListener(Login2Activity activity) {
            loginActivityWeakReference = new WeakReference<>(activity);
        }

        /*
                     * 获取token后，调用接口换取手机号
                     * @param jsonObject 回调json
                     **/

        @Override
        public void onResult(final JSONObject jsonObject) {
            Log.i(TAG, "取号结果为：" + jsonObject.toString());

            final Login2Activity activity = loginActivityWeakReference.get();
            // 检查json的完整性

            try {

                // getInt and getString throw JSONException when a key is missing, which sends
                // control to the catch; authcode uses optString, so it may be absent.
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    final String processId = jsonObject.getString("process_id");

                    final String authCode = jsonObject.optString("authcode");
                    final String token = jsonObject.getString("token");
                    // The loading dialog is closed before verification starts.
                    onVerifyEnd();
                    if (activity != null) {
                        // The result hops to backHandler's thread, and verify then posts to the UI
                        // thread, so this callback returns without waiting for the login request.
                        activity.backHandler.post(() -> {

                            verify(processId, token, authCode);
                        });
                    }
                } else {
                    // 关闭授权页失败回调，可获得对应的code
                    String errorCode = jsonObject.getString("errorCode");
                    // According to the log message, these two codes mean the user closed the page
                    // with the back key; only the dialog is closed, and the method returns before
                    // dismissAuthActivity.
                    if (errorCode.equals("-20301") || errorCode.equals("-20302")) {
                        onVerifyEnd();
                        Log.d(TAG, "用户点击返回键关闭了授权页面");
                        return;
                    } else if (errorCode.equals("-20303")) {
                        Log.d(TAG, "用户点击切换账号");
                    }
                    // Any other error, including -20303 (switch account), closes the authorization
                    // page so the SMS form underneath can be used.
                    if (activity != null) {
                        onVerifyEnd();
                        OneLoginHelper.with().dismissAuthActivity();
                        LogUtils.e("取号失败:" + jsonObject.toString());
                    }
                }
            } catch (JSONException e) {
                // A result that lacks a required key is only logged.
                if (activity != null) {
                    LogUtils.e("取号失败:" + jsonObject.toString());
                }
            }
        }

        @Override
        public void onPrivacyClick(String name, String key) {
            Log.d(TAG, "当前点击了隐私条款名为：" + name + "---地址为:" + key);
        }

        @Override
        public void onLoginButtonClick() {
            Log.d(TAG, "当前点击了登录按钮");
            OneLoginHelper.with().isPrivacyChecked();
        }



        private void toastUnChecked(Context context) {
            Toast.makeText(context, "请同意服务条款", Toast.LENGTH_SHORT).show();
        }

        /**
         * 一键登录按钮旁
         * 切换登录方式点击事件
         */
        @Override
        public void onSwitchButtonClick() {
            super.onSwitchButtonClick();

        }

        /**
         * 授权页点击返回事件回调
         */
        @Override
        public void onBackButtonClick() {
            super.onBackButtonClick();

        }

        /**
         * 获取token确认之后返回脱敏手机号事件
         * @param securityPhone 脱敏手机号
         */
        @Override
        public void onRequestTokenSecurityPhone(String securityPhone) {
            super.onRequestTokenSecurityPhone(securityPhone);

        }

        /*
         * 点击一键登录按钮之后，显示loading界面
         **/
        @Override
        public void onLoginLoading() {
            Log.d(TAG, "开始加载 loading");
            Login2Activity activity = loginActivityWeakReference.get();
            if (activity == null) {
                return;
            }
            // The two true arguments make the dialog indeterminate and cancelable.
            loadingDialog = ProgressDialog.show(activity, null, "一键登录取号中", true, true);

        }

        /*
         * 授权页面弹起的时候回调
         **/

        @Override
        public void onAuthActivityCreate(Activity activity) {
            Log.d(TAG, "当前弹起授权页面:" + activity.getClass().getSimpleName());
            authActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
            super.onAuthActivityResult(requestCode, resultCode, data);

        }

        /**
         * 授权页Web页面回调
         */
        @Override
        public void onAuthWebActivityCreate(Activity activity) {
            Log.d(TAG, "当前弹起授权Web页面:" + activity.getClass().getSimpleName());

        }

        /**
         * 授权页 CheckBox 点击回调
         */
        @Override
        public void onPrivacyCheckBoxClick(boolean isChecked) {
            Log.d(TAG, "当前点击了CheckBox, CheckBox 选择状态:" + isChecked);

        }

        /*
         * 获取所有授权页控件的View
         **/

        @Override
        public void onAuthActivityViewInit(TextView textTitle, TextView textPhone, TextView textSwitch,
                                           TextView textLogin, TextView textSlogan, TextView textPsTxt,
                                           CheckBox checkBox, RelativeLayout rvCheck, RelativeLayout rvTitle,
                                           RelativeLayout rvPhone, RelativeLayout rvSlogan,
                                           LinearLayout lvProtocol, RelativeLayout rvLogin, RelativeLayout rvSwitch,
                                           ImageView imgBack, ImageView imgLogo, LoadingImageView loadingImageView,
                                           GTGifView gifLoadingView, GTContainerWithLifecycle bgContainer,
                                           GTVideoView bgVideoView, ImageView imgBackground,
                                           FrameLayout rvLoadingRoot) {
            checkBoxWeakReference = new WeakReference<>(rvCheck);

        }

        /*
         * 取号成功后调用一键登录接口
         * @param processId 当前流程唯一标识
         * @param token 取号返回的token
         * @param authCode 授权码
         **/
        private void verify(String processId, String token, String authCode) {
            // Runs on backHandler's thread and re-reads the weak reference, because the activity
            // may have been destroyed since onResult.
            final Login2Activity activity = loginActivityWeakReference.get();
            if (activity != null) {
                // The request touches the screen's views, so it starts on the main thread.
                activity.runOnUiThread(() -> activity.loginOneKeyJy(processId, token, authCode));
            }
        }

        /*
         * 取号结束后关闭加载框
         **/
        private void onVerifyEnd() {
            // Does nothing if the activity is gone; otherwise it dismisses the dialog and clears
            // the field, so a second call has no effect.
            Login2Activity loginAct = loginActivityWeakReference.get();
            if (loginAct == null) {
                return;
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

        }
    }

    /**
     * Builds the one-login request with the same device fields as the SMS login, with the SDK's
     * process_id, token and authcode in place of phone and code; unlike the SMS bean, no
     * notify_token is set.
     */
    private void loginOneKeyJy(String id, String token, String code_android) {
        tvError.setVisibility(View.INVISIBLE);

        if (channelCode == null) {
            channelCode = "";
        }
        String models = SysUtil.getPhoneModel();
        String os = SysUtil.getSystemVersion();

        PushAgent mPushAgent = PushAgent.getInstance(this);
        String device_token = mPushAgent.getRegistrationId();
        String android_id = SysUtil.getAndroidID(Login2Activity.this);

        LoginJyRequestBean requestJyBean = new LoginJyRequestBean();
        requestJyBean.setProcess_id(id);
        requestJyBean.setToken(token);
        requestJyBean.setAuthcode(code_android);
        requestJyBean.setModels(models);
        requestJyBean.setDevice_name(models);
        requestJyBean.setDevice_token(device_token);
        requestJyBean.setChannelCode(channelCode);
        requestJyBean.setDevice_marking(android_id);
        requestJyBean.setOs(os);
        requestJyBean.setGeo(MainModel.getInstance().getGeo());
        requestJyBean.setDevice_info(new DeviceInfo(mOAID));
        // 调用一键登录接口
        mvpPresenter.loginOneKeyJy(requestJyBean);
    }
}
