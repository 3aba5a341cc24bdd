/*
 * Fetches one page of products for a given id and forwards the inner data list to
 * IProduct.getProduct. The view is called only when the response reports success and its body is
 * non-null; in any other case this class never calls it, and error handling stays with
 * BaseObserver's own handling.
 */
package uni.ddzw123.mvp.views.product.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.ProductBeanBase;
import uni.ddzw123.mvp.views.product.iview.IProduct;

public class ProductPresenter extends BasePresenter<IProduct> {
    public ProductPresenter(IProduct iProduct) {
        super(iProduct);
    }

    public void getProduct(int id, int page) {
        addNetworkObservable(apiStores.getProduct(id, page), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    ProductBeanBase bean = (ProductBeanBase) httpResponse.getData();
                    if (bean!=null){
                        mView.getProduct(bean.getData());
                    }
                }
            }


        });
    }
}
