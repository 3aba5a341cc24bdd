/*
 * Requests one product's detail by goods id and activity id and passes the DetailBeanV2 to the
 * IDetail view. It forwards the data without checking isSuccess.
 */
package uni.ddzw123.mvp.views.product.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.DetailBeanV2;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.views.product.iview.IDetail;

public class ProductDetailPresenter extends BasePresenter<IDetail> {
    public ProductDetailPresenter(IDetail iDetail) {
        super(iDetail);
    }

    public void getDetail(int goods_id, String activityId) {
        addNetworkObservable(apiStores.getDetail(goods_id, activityId), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                mView.getDetail((DetailBeanV2) httpResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.getDetail(null);
            }
        });
    }
}
