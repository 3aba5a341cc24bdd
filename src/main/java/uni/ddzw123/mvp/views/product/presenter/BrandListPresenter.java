/*
 * Fetches one page of a category's products and hands the inner data list to the IBrandList view.
 * The request goes through addNetworkObservable with a BaseObserver bound to the view. Only a
 * response that reports success and has a non-null body reaches getList, so in any other case this
 * class never calls the view.
 */
package uni.ddzw123.mvp.views.product.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.CatProductBean;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.views.product.iview.IBrandList;

public class BrandListPresenter extends BasePresenter<IBrandList> {
    public BrandListPresenter(IBrandList iBrandList) {
        super(iBrandList);
    }

    public void getList(int id,int page){
        addNetworkObservable(apiStores.getCatProduct(id,page), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()){
                    CatProductBean bean = (CatProductBean) httpResponse.getData();
                    if (bean!=null){
                        mView.getList(bean.getData());
                    }
                }
            }
        });
    }
}
