/*
 * Sends an account-cancellation request through the shared apiStores client. The view gets back
 * only the response's success flag, through unregisterResult. The request is registered with
 * addNetworkObservable, and the observer is bound to the same view.
 */
package uni.ddzw123.mvp.views.user.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.views.user.iview.ISettings;

public class SettingPresenter extends BasePresenter<ISettings> {
    public SettingPresenter(ISettings mView) {
        super(mView);
    }


    /**
     * 注销账号
     */
    public void unregister() {
        addNetworkObservable(apiStores.unregister(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse response) {
                SettingPresenter.this.mView.unregisterResult(response.isSuccess());
            }
        });
    }
}
