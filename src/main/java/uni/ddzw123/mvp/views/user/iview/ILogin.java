/*
 * Callbacks for the login code request and for the login outcome with its message.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;

public interface ILogin extends BaseView {
    void sendCodeResult(boolean result);

    void loginResult(boolean result, String message);
}
