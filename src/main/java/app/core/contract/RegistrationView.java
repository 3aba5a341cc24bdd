package app.core.contract;

import android.content.Context;

import uni.ddzw123.bean.BaseResponse;
import uni.ddzw123.bean.UserInfoBean;

/**
 * Real-name registration: the stored name and ID number, and submitting new ones.
 */
public interface RegistrationView {
    void submitRegistration(Context context, String idCard, String name);

    void requestData(Context context);

    void onSubmitResult(BaseResponse data);

    void onUserInfoResult(UserInfoBean data);
}
