/*
 * Callbacks for the code request and for the phone change outcome with its message.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;

public interface IChangePhone extends BaseView {
    void sendCodeResult(boolean result);

    void change(boolean result, String message);
}
