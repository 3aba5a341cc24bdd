package core.app.presenter;

import android.content.Context;

import app.core.presenter.Requests;
import h.a.e.BasePresenter;
import uni.ddzw123.view.home.GoodsDetailActivity;

/**
 * Goods detail and the order made from a chosen SKU and assurances.
 */
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailActivity> {

    public GoodsDetailPresenter getContract() {
        return this;
    }

    public void requestDetail(Context context, int id) {
        Requests.send(context, this, Requests.api(context).goodsDetail(id),
                bean -> getView().createDetailCallback().onDetailResult(bean),
                () -> getView().createDetailCallback().onRequestFailed());
    }

    /**
     * assureIds: the chosen assurances' ids, comma separated (may be empty).
     */
    public void requestOrder(Context context, int goodsId, int skuId, String assureIds) {
        Requests.send(context, this, Requests.api(context).createOrder(goodsId, skuId, assureIds),
                bean -> getView().createDetailCallback().onOrderResult(bean), null);
    }
}
