/*
 * Callback a view implements to receive the user's address list once it has loaded.
 */
package uni.ddzw123.mvp.views.user.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.UserAddress;

public interface IAddressList extends BaseView {
    void onGetAddressList(List<UserAddress> addresses);
}
