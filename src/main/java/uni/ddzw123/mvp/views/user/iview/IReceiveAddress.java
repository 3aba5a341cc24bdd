/*
 * Callbacks reporting whether creating, updating or deleting a receive address succeeded; creation
 * also returns the submitted address.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.UserAddress;

public interface IReceiveAddress extends BaseView {
    void onCreateAddress(boolean success, UserAddress addressBody);

    void onUpdateAddress(boolean success);

    void onDeleteAddress(boolean success);
}
