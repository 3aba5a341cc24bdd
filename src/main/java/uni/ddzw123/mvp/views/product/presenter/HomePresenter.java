/*
 * Loads the five home-screen sections with separate requests, each calling its own IHome callback
 * when it succeeds; the requests do not depend on each other and can be made in any order. Unlike
 * the category presenters, none of them checks isSuccess or null. The data is cast to the expected
 * type and handed straight to the view, so a view callback may receive null.
 */
package uni.ddzw123.mvp.views.product.presenter;

import java.util.List;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.BannerBean;
import uni.ddzw123.mvp.model.BrandBean;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.KingBean;
import uni.ddzw123.mvp.model.OneBean;
import uni.ddzw123.mvp.model.TobeCompleteItemBean;
import uni.ddzw123.mvp.views.product.iview.IHome;

public class HomePresenter extends BasePresenter<IHome> {
    public HomePresenter(IHome iHome) {
        super(iHome);
    }

    public void getBanner() {
        addNetworkObservable(apiStores.getBanner(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // The cast is unchecked, so it relies on the parser having produced BannerBean
                // elements; a wrong element type would only fail when the view reads an item.
                mView.getBanner((List<BannerBean>) httpResponse.getData());
            }
        });
    }

    public void getKing() {
        addNetworkObservable(apiStores.getKing(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                List<KingBean> kingbean = (List<KingBean>) httpResponse.getData();
                mView.getKing(kingbean);
            }
        });
    }

    public void getBrand() {
        addNetworkObservable(apiStores.getBrand(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                mView.getBrand((List<BrandBean>) httpResponse.getData());
            }
        });
    }

    public void getOne(){
        // getOne and getTobeCompleteList give BaseObserver null instead of mView, unlike the three
        // requests above; their results still reach the view through mView.
        addNetworkObservable(apiStores.getOne(), new BaseObserver(null) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                mView.getOne((OneBean) httpResponse.getData());
            }
        });
    }

    public void getTobeCompleteList(){
        addNetworkObservable(apiStores.getTobeCompleteList(), new BaseObserver(null) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                List<TobeCompleteItemBean> data = (List<TobeCompleteItemBean>) httpResponse.getData();
                mView.getToBeComplete(data);
            }
        });
    }
}
