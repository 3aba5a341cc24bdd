/*
 * Presenter for IAgreement that makes no requests and only binds the view through BasePresenter's
 * constructor.
 */
package uni.ddzw123.mvp.views.user.presenter;

import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.views.user.iview.IAgreement;

public class AgreementPresenter extends BasePresenter<IAgreement> {

    public AgreementPresenter(IAgreement iAgreement) {
        super(iAgreement);
    }
}
