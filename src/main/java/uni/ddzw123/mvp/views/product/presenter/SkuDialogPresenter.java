/*
 * Loads the merchants offering a sku under an activity, then the channel URL for a chosen
 * merchant. Each response object goes unchecked to the ISku view's getMerchantList or
 * getMerchantUrl.
 */
package uni.ddzw123.mvp.views.product.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.MerchantListResp;
import uni.ddzw123.mvp.model.MerchantUrlResp;
import uni.ddzw123.mvp.views.product.iview.ISku;

public class SkuDialogPresenter extends BasePresenter<ISku> {

    public SkuDialogPresenter(ISku iSku) {
        super(iSku);
    }

    public void getMerchantList(String sku, String activityId) {
        addNetworkObservable(apiStores.getMerchantList(sku, activityId), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                mView.getMerchantList((MerchantListResp) httpResponse.getData());
            }

        });
    }

    /**
     * The API call takes sku before tenant_id, the reverse of this method's parameter order.
     */
    public void getChannelUrl(String tenant_id, String sku, String activityId) {
        addNetworkObservable(apiStores.getChannelUrl(sku, tenant_id, activityId), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                mView.getMerchantUrl((MerchantUrlResp) httpResponse.getData());
            }
        });
    }
}
