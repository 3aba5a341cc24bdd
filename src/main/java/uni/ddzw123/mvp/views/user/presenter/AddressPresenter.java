/*
 * Loads the user's addresses from the server and hands the list to an IAddressList view.
 */
package uni.ddzw123.mvp.views.user.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.AddressListResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.views.user.iview.IAddressList;

public class AddressPresenter extends BasePresenter<IAddressList> {
    public AddressPresenter(IAddressList mView) {
        super(mView);
    }

    public void getAddressList(){
        addNetworkObservable(apiStores.getAddressList(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                // Only a successful response reaches the view, and nothing is reported otherwise;
                // a successful response must carry a non-null AddressListResp, or reading its data
                // throws.
                if (mHttpResponse.isSuccess()) {
                    AddressListResp resp = (AddressListResp) mHttpResponse.getData();
                    mView.onGetAddressList(resp.data);
                }
            }
        });
    }
}
