/*
 * Screen callbacks that receive a User, a UserDataResp and, through onBuriedPoint, an untyped
 * Object.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.model.UserDataResp;

public interface IMeNew extends BaseView {
    void onGetUserInfo(User user);

    void onGetUserData(UserDataResp data);

    void onBuriedPoint(Object o);
}
