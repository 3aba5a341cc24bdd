/*
 * Drives the home screen's network calls: each public method hands one apiStores request to
 * addNetworkObservable together with a BaseObserver, and that observer forwards the response data
 * to the matching IHome callback. Apart from the view and apiStores it inherits, the class keeps
 * no state, so the methods can be called in any order and their replies arrive independently of
 * one another.
 */
package uni.ddzw123.mvp.views.entry.presenter;

import java.util.List;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.BusinessDataResp;
import uni.ddzw123.mvp.model.GeoRequestInfo;
import uni.ddzw123.mvp.model.HomeCategoryResp;
import uni.ddzw123.mvp.model.HomeMerchantListResp;
import uni.ddzw123.mvp.model.HomePageResp;
import uni.ddzw123.mvp.model.HomeShowModuleResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.PopupResp;
import uni.ddzw123.mvp.views.entry.iview.IHome;

/**
 * 首页页面的网络请求数据的Presenter
 */

public class HomePresenter extends BasePresenter<IHome> {

    public HomePresenter(IHome view) {
        super(view);
    }


    //首页最新数据
    public void getHomePage() {
        // The unwrapped data goes straight to the view with no isSuccess check, unlike buriedPoint
        // below.
        addNetworkObservable(apiStores.getHomePage(), new BaseObserver<HomePageResp>(mView) {
            @Override
            public void onResponseSuccess(HttpResponse<HomePageResp> response) {
                mView.onGetHomePage(response.getData());
            }
        });
    }

    //商家列表数据
    public void getHomeMerchantList() {
        addNetworkObservable(apiStores.getHomeMerchantList(), new BaseObserver<HomeMerchantListResp>(mView) {
            @Override
            public void onResponseSuccess(HttpResponse<HomeMerchantListResp> response) {
                mView.onGetHomeMerchantList(response.getData());
            }
        });
    }

    //首页弹框信息
    public void getHomeDialogInfo() {
        // This observer is built with null instead of mView, yet its success callback still
        // reaches the view through mView.
        addNetworkObservable(apiStores.getPopUps(), new BaseObserver<List<PopupResp>>(null) {
            @Override
            public void onResponseSuccess(HttpResponse<List<PopupResp>> response) {
                mView.onGetHomeDialog(response.getData());
            }
        });
    }

    //获取商户列表
    public void getBusinessData() {
        addNetworkObservable(apiStores.getBusinessData(), new BaseObserver<BusinessDataResp>(mView) {
            @Override
            public void onResponseSuccess(HttpResponse<BusinessDataResp> response) {
                mView.onGetBusinessData(response.getData());
            }
        });
    }

    //埋点上报
    public void buriedPoint(String province, String city, String area, int point, String resource_mark, String jump_link) {
        // All six arguments pass unchanged to blurPointReport; the view is told only when
        // response.isSuccess() is true, so a reply that reaches onResponseSuccess without success
        // produces no callback.
        addNetworkObservable(apiStores.blurPointReport(province, city, area, point, resource_mark, jump_link),
                new BaseObserver<Object>(null) {
                    @Override
                    public void onResponseSuccess(HttpResponse<Object> response) {
                        if (response.isSuccess()) {
                            mView.onBuriedPoint(response.getData());
                        }
                    }
                });
    }

    //首页模块是否显示
    public void getHomeShowModule() {
        addNetworkObservable(apiStores.getHomeShowModule(), new BaseObserver<HomeShowModuleResp>(mView) {
            @Override
            public void onResponseSuccess(HttpResponse<HomeShowModuleResp> response) {
                mView.onGetHomeShowModule(response.getData());
            }

            // On a code error the base handling runs first and then the view gets null, so
            // onGetHomeShowModule fires on both outcomes and must treat null as the failure case.
            @Override
            public void onResponseCodeError(int code, String msg) {
                super.onResponseCodeError(code, msg);
                mView.onGetHomeShowModule(null);
            }
        });
    }

    /**
     * Fetches the categories for one module; module_mark is sent as given and the reply goes to
     * onGetHomeCategoryList.
     */
    public void getHomeCategoryList(String module_mark) {
        addNetworkObservable(apiStores.getHomeCategoryList(module_mark), new BaseObserver<HomeCategoryResp>(mView) {
            @Override
            public void onResponseSuccess(HttpResponse<HomeCategoryResp> response) {
                mView.onGetHomeCategoryList(response.getData());
            }
        });
    }

    /**
     * Sends geoRequestInfo through submitLocationInfo and forwards whatever data comes back to
     * onSubmitLocationInfo.
     */
    public void submitLocationInfo(GeoRequestInfo geoRequestInfo) {
        addNetworkObservable(apiStores.submitLocationInfo(geoRequestInfo), new BaseObserver<Object>(mView) {
            @Override
            public void onResponseSuccess(HttpResponse<Object> response) {
                mView.onSubmitLocationInfo(response.getData());
            }
        });
    }

}
