/*
 * Issues the main screen's requests (update check, first-launch report, app configuration and
 * event reporting), each through addNetworkObservable with a BaseObserver that relays the data to
 * an IMain callback. Every success handler here checks response.isSuccess() before calling the
 * view, so an unsuccessful reply produces no callback.
 */
package uni.ddzw123.mvp.views.entry.presenter;

import com.xuexiang.xutil.app.AppUtils;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.AppConfigResp;
import uni.ddzw123.mvp.model.AppUpdateResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.views.entry.iview.IMain;

/**
 * 主页面的网络请求数据的Presenter
 */

public class MainPresenter extends BasePresenter<IMain> {

    public MainPresenter(IMain view) {
        super(view);
    }

    //检查版本更新
    public void getAppUpdateInfo() {
        // The installed version name is read on each call and sent alongside the fixed value 2.
        String versionName = AppUtils.getAppVersionName();
        addNetworkObservable(apiStores.getAppUpdateInfo(2, versionName), new BaseObserver<AppUpdateResp>(mView) {
            @Override
            public void onResponseSuccess(HttpResponse<AppUpdateResp> response) {
                if (response.isSuccess()) {
                    mView.onGetUpdateInfo(response.getData());
                }
            }
        });
    }

    //app第一次打开
    public void firstReport() {
        // Built with null rather than mView, as is the reporting observer in buriedPoint below.
        addNetworkObservable(apiStores.firstReport(), new BaseObserver<Object>(null) {
            @Override
            public void onResponseSuccess(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    mView.onFirstReport(response.getData());
                }
            }
        });
    }

    //app信息
    public void getAppConfigInfo(String channel) {
        // The channel is sent as given; the config reaches onGetAppConfigInfo only on a successful
        // reply.
        addNetworkObservable(apiStores.getAppConfigInfo(channel), new BaseObserver<AppConfigResp>(mView) {
            @Override
            public void onResponseSuccess(HttpResponse<AppConfigResp> response) {
                if (response.isSuccess()) {
                    mView.onGetAppConfigInfo(response.getData());
                }
            }
        });
    }

    //埋点上报
    public void buriedPoint(String province, String city, String area, int point, String resource_mark, String jump_link) {
        // Same request as HomePresenter.buriedPoint, but the result goes to IMain.onBuriedPoint.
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
}
