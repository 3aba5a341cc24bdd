package uni.ddzw123.mvp.views.product.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.CatBrandBean;
import uni.ddzw123.mvp.model.CatProductBean;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.views.product.iview.IBrand;

public class BrandPresenter extends BasePresenter<IBrand> {
    public BrandPresenter(IBrand iBrand) {
        super(iBrand);
    }

    /**
     * A successful response with no body never reaches the view.
     */
    public void getCatBrand(int id) {
        addNetworkObservable(apiStores.getCatBrand(id), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()){
                    CatBrandBean cbb =(CatBrandBean) httpResponse.getData();
                    if (cbb!=null){

                        mView.getCatBrand(cbb.getSubcategories());
                    }
                }
            }

            // A 404 means there are no subcategories. The view gets null instead of the default
            // error handling, and other codes still go to the base class.
            @Override
            public void onResponseCodeError(int code, String message) {
                if (code==404){
                    mView.getCatBrand(null);
                }else {
                    super.onResponseCodeError(code,message);
                }
            }
        });
    }

    public void getCatProduct(int id,int page){
        // No view here: a product page must not bring the content back over the empty view that
        // getCatBrand shows for a category without subcategories.
        addNetworkObservable(apiStores.getCatProduct(id,page), new BaseObserver(null) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()){
                    CatProductBean bean = (CatProductBean) httpResponse.getData();
                    if (bean!=null){
                        mView.getCatProduct(bean.getData());
                    }
                }
            }

            // A failed page goes to the view's showError, which ends the refresh or load-more and
            // steps a load-more page back; the list keeps what it already shows.
            @Override
            public void onError(Throwable e) {
                mView.showError();
            }

            @Override
            public void onResponseCodeError(int code, String message) {
                mView.showError();
            }
        });
    }
}
