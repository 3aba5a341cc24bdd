/*
 * Empty view contract, adding nothing to BaseView, used to type PermissionManagerPresenter.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;

public interface IPermissionManager extends BaseView {
}
