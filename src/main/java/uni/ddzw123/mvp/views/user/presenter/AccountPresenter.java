/*
 * Asks the server to unregister the current account and reports the outcome to the IAccount view.
 */
package uni.ddzw123.mvp.views.user.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.views.user.iview.IAccount;

public class AccountPresenter extends BasePresenter<IAccount> {
    public AccountPresenter(IAccount mView) {
        super(mView);
    }

    /**
     * The view is called on every delivery to onResponseSuccess, with true or false taken from the
     * response's own success flag.
     */
    public void unregister() {
        addNetworkObservable(apiStores.unregister(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                mView.unregisterResult(mHttpResponse.isSuccess());
            }
        });
    }
}
