/*
 * Loads the three data sets of the product type screen (category entries, brand entries and one
 * page of new products) and hands each result to the IType view. Each request is registered
 * through addNetworkObservable with a BaseObserver tied to the view, and its onResponseSuccess
 * unpacks the payload.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import java.util.List;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.KingBean;
import uni.ddzw123.mvp.model.ProductBeanBase;
import uni.ddzw123.mvp.model.TypeBrandBase;
import uni.ddzw123.mvp.views.product.iview.IType;

public class TypePresenter extends BasePresenter<IType> {
    public TypePresenter(IType iView) {
        super(iView);
    }

    public void getKing() {
        // Casts the payload straight to a KingBean list and forwards it with no isSuccess or null
        // check, so the view receives whatever list the response holds.
        addNetworkObservable(apiStores.getKing(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                mView.getKing((List<KingBean>) httpResponse.getData());
            }
        });
    }

    public void getTypeBrand() {
        addNetworkObservable(apiStores.getTypeBrand(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // Only a successful response with a non-null wrapper reaches the view; in every
                // other case getTypeBrand is not called at all.
                if (httpResponse.isSuccess()) {
                    TypeBrandBase base = (TypeBrandBase) httpResponse.getData();
                    if (base != null)
                        mView.getTypeBrand(base.getData());
                }
            }
        });
    }

    /**
     * The page number goes to the API unchanged, and getProduct receives only the inner list for
     * that single page.
     */
    public void getNewProduct(int page) {
        addNetworkObservable(apiStores.getNewProduct(page), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    ProductBeanBase base = (ProductBeanBase) httpResponse.getData();
                    if (base != null)
                        mView.getProduct(base.getData());
                }
            }
        });
    }
}
