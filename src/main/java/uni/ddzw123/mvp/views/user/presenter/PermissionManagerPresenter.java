/*
 * Presenter that only binds an IPermissionManager view through BasePresenter's constructor and
 * issues no requests of its own.
 */
package uni.ddzw123.mvp.views.user.presenter;

import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.views.user.iview.IPermissionManager;

public class PermissionManagerPresenter extends BasePresenter<IPermissionManager> {
    public PermissionManagerPresenter(IPermissionManager iPermissionManager) {
        super(iPermissionManager);
    }
}
