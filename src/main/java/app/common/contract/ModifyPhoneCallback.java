/*
 * Declares the steps of changing the phone: the requests (refreshing the captcha, sending a code
 * to the old or the new phone, verifying the old phone and binding the new one) and the handlers
 * that receive their replies. Each request takes a Context, and each reply arrives as its response
 * bean.
 */
package app.common.contract;

import android.content.Context;

import uni.ddzw123.bean.BaseResponse;
import uni.ddzw123.bean.CaptchaBean;
import uni.ddzw123.bean.SendCodeBean;

/**
 * Changing the sign-in phone: checking the current phone, then binding the new one.
 */
public interface ModifyPhoneCallback {
    void refreshCaptcha(Context context, int type);

    void bindPhone(Context context, String phone, String code);

    void sendCodeToOldPhone(Context context, boolean isCaptcha, String key, String captcha);

    void verifyOldPhone(Context context, String code);

    void onCaptchaLoaded(CaptchaBean captchaBean);

    void sendCodeToNewPhone(Context context, String phone, boolean isCaptcha, String key, String captcha);

    void onOldPhoneCodeSent(SendCodeBean sendCodeBean);

    void onNewPhoneCodeSent(SendCodeBean sendCodeBean);

    void onBindResult(BaseResponse baseResponse);

    void onChangeResult(BaseResponse baseResponse);
}
