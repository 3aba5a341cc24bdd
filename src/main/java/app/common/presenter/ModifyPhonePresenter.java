/*
 * Sends the requests for changing the phone and routes each reply to the activity's view callback:
 * the captcha refresh, the SMS codes to the old and new phones, the old-phone check and the
 * new-phone binding. No method passes a failure handler.
 */
package app.common.presenter;

import android.content.Context;

import app.core.presenter.Requests;
import h.a.e.BasePresenter;
import uni.ddzw123.view.mine.ModifyPhoneActivity;

/**
 * Changing the sign-in phone: a code to the current phone, then a code to the new one.
 */
public class ModifyPhonePresenter extends BasePresenter<ModifyPhoneActivity> {

    public ModifyPhonePresenter getModel() {
        return this;
    }

    public void refreshCaptcha(Context context, int type) {
        Requests.send(context, this, Requests.api(context).captcha(type), bean -> {
            // Unlike the other calls, a captcha reply reaches the view only when its state is 0
            // and it carries data.
            if (bean.state == 0 && bean.data != null) getView().getViewCallback().onCaptchaLoaded(bean);
        }, null);
    }

    public void sendCodeToOldPhone(Context context, boolean isCaptcha, String key, String captcha) {
        // The old-phone code uses send type 3 and an empty phone, while sendCodeToNewPhone uses
        // type 2 with the entered phone; in both, the captcha flag is sent as 1 or 0.
        Requests.send(context, this, Requests.api(context).sendCode(3, "", isCaptcha ? 1 : 0, key, captcha),
                bean -> getView().getViewCallback().onOldPhoneCodeSent(bean), null);
    }

    public void verifyOldPhone(Context context, String code) {
        Requests.send(context, this, Requests.api(context).verifyPhone(code),
                bean -> getView().getViewCallback().onBindResult(bean), null);
    }

    public void sendCodeToNewPhone(Context context, String phone, boolean isCaptcha, String key, String captcha) {
        Requests.send(context, this, Requests.api(context).sendCode(2, phone, isCaptcha ? 1 : 0, key, captcha),
                bean -> getView().getViewCallback().onNewPhoneCodeSent(bean), null);
    }

    public void bindPhone(Context context, String phone, String code) {
        Requests.send(context, this, Requests.api(context).bindPhone(phone, code),
                bean -> getView().getViewCallback().onChangeResult(bean), null);
    }
}
