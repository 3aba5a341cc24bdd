package core.app.contract;

import android.content.Context;

import uni.ddzw123.bean.GoodsDetailBean;
import uni.ddzw123.bean.OrderDetailBean;

/**
 * Goods detail: the goods and the order made from a chosen SKU.
 */
public interface GoodsDetailCallback {
    void onDetailResult(GoodsDetailBean model);

    void requestDetail(Context context, int id);

    void requestOrder(Context context, int id, int skuId, String assureId);

    void onRequestFailed();

    void onOrderResult(OrderDetailBean model);
}
