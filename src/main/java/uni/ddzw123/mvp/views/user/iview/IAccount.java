/*
 * View callback that receives whether an account unregister request succeeded.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;

public interface IAccount extends BaseView {
    void unregisterResult(boolean result);
}
