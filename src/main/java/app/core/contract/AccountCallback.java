package app.core.contract;

import android.content.Context;

import uni.ddzw123.bean.BaseResponse;
import uni.ddzw123.bean.UserInfoBean;

/**
 * Account and security: the user's info and the cancellation of the account.
 */
public interface AccountCallback {
    void getUserInfo(Context context);

    void applyCancellation(Context context);

    void revokeCancellation(Context context);

    void onUserInfo(UserInfoBean response);

    void onRevokeCancellation(BaseResponse response);

    void onApplyCancellation(BaseResponse response);
}
