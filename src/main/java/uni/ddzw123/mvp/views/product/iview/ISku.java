package uni.ddzw123.mvp.views.product.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.MerchantListResp;
import uni.ddzw123.mvp.model.MerchantUrlResp;

/**
 * View fed by SkuDialogPresenter: the merchants for the chosen SKU, then one merchant's link.
 */
public interface ISku extends BaseView {
    void getMerchantList(MerchantListResp merchantListResp);

    void getMerchantUrl(MerchantUrlResp merchantUrlResp);
}
