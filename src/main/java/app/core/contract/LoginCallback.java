package app.core.contract;

import android.content.Context;

import uni.ddzw123.bean.CaptchaBean;
import uni.ddzw123.bean.LoginBean;
import uni.ddzw123.bean.SendCodeBean;

/**
 * Sign-in with an SMS code (and a picture captcha when the server asks for one).
 */
public interface LoginCallback {
    void requestCaptcha(Context context, int type);

    void setDeviceId(Context context, String deviceId);

    void sendSmsCode(Context context, String mobile, boolean isCaptcha, String key, String captcha);

    void login(Context context, int type, String mobile, String code);

    void onCaptchaResult(CaptchaBean bean);

    void onLoginResult(LoginBean bean);

    void onSendCodeResult(SendCodeBean bean);
}
