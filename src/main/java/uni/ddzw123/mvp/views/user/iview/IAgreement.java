/*
 * Empty view contract, adding nothing to BaseView, that AgreementPresenter is typed on.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;

public interface IAgreement extends BaseView {

}
