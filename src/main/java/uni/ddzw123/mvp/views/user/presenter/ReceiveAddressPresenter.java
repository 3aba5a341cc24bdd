/*
 * Sends create, update and delete requests for a receive address and reports each outcome to the
 * IReceiveAddress view as a success flag.
 */
package uni.ddzw123.mvp.views.user.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.UserAddress;
import uni.ddzw123.mvp.views.user.iview.IReceiveAddress;

public class ReceiveAddressPresenter extends BasePresenter<IReceiveAddress> {
    public ReceiveAddressPresenter(IReceiveAddress mView) {
        super(mView);
    }

    public void createAddress(UserAddress addressBody){
        addNetworkObservable(apiStores.createAddress(addressBody), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                // The view receives the caller's addressBody rather than data from the response,
                // so no field from the response is passed back.
                mView.onCreateAddress(mHttpResponse.isSuccess(), addressBody);
            }
        });
    }

    public void updateAddress(String addressId, UserAddress addressBody){
        addNetworkObservable(apiStores.updateAddress(addressId, addressBody), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                mView.onUpdateAddress(mHttpResponse.isSuccess());
            }
        });
    }

    /**
     * Only the id is sent, and the view learns the result through onDeleteAddress.
     */
    public void delteAddress(String addressId){
        addNetworkObservable(apiStores.deleteAddress(addressId), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                mView.onDeleteAddress(mHttpResponse.isSuccess());
            }
        });
    }
}
