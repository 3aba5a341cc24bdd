/*
 * View callback that receives whether an unregister request succeeded, the same shape as
 * IAccount's.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;

public interface ISettings extends BaseView {

    void unregisterResult(boolean result);
}
