/*
 * Each request hands its answer, whatever its state, to the LoginActivity's callback, which must
 * read state itself. onFailure is null, so a request that returns no envelope calls nothing.
 * setDeviceId goes fire-and-forget.
 */
package app.core.presenter;

import android.content.Context;

import h.a.e.BasePresenter;
import uni.ddzw123.view.login.LoginActivity;

/**
 * Sign-in: picture captcha, SMS code and the sign-in itself.
 */
public class LoginPresenter extends BasePresenter<LoginActivity> {

    public LoginPresenter getModel() {
        return this;
    }

    public void requestCaptcha(Context context, int type) {
        Requests.send(context, this, Requests.api(context).captcha(type),
                bean -> getView().createCallback().onCaptchaResult(bean), null);
    }

    /**
     * Tells the server this installation's device id (no answer awaited).
     */
    public void setDeviceId(Context context, String deviceId) {
        Requests.report(Requests.api(context).device(deviceId));
    }

    public void sendSmsCode(Context context, String mobile, boolean isCaptcha, String key, String captcha) {
        // The type is always 1 (sign-in). isCaptcha is sent as 1 or 0 with key and captcha; per
        // sendCode, state 410 asks for a picture captcha and 400 means it was wrong.
        Requests.send(context, this, Requests.api(context).sendCode(1, mobile, isCaptcha ? 1 : 0, key, captcha),
                bean -> getView().createCallback().onSendCodeResult(bean), null);
    }

    public void login(Context context, int type, String mobile, String code) {
        Requests.send(context, this, Requests.api(context).login(type, mobile, code),
                bean -> getView().createCallback().onLoginResult(bean), null);
    }
}
