package app.core.contract;

import android.content.Context;

import uni.ddzw123.bean.BaseResponse;
import uni.ddzw123.bean.VersionBean;

/**
 * Settings: the latest version and signing out.
 */
public interface SetView {
    void requestData(Context context);

    void logout(Context context);

    void onVersionResult(VersionBean data);

    void onLogoutResult(BaseResponse data);
}
