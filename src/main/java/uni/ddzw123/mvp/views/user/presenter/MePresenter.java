/*
 * Fetches user-related data and hands each result to the IMe view: user info, an order count, a
 * group count and a WeChat server URL value. Each request is independent of the others. getInfo
 * also stores the fetched user in the MainModel singleton, so other code reading it sees the fresh
 * copy. Each callback reaches the view only when the response reports success.
 */
package uni.ddzw123.mvp.views.user.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.GroupCountResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.OrderCountResp;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.model.WechatServerUrlResp;
import uni.ddzw123.mvp.views.user.iview.IMe;

public class MePresenter extends BasePresenter<IMe> {
    public MePresenter(IMe mView) {
        super(mView);
    }

    public void getInfo() {
        addNetworkObservable(apiStores.getInfo(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                if (mHttpResponse.isSuccess()) {
                    User user = (User) mHttpResponse.getData();
                    // The model and the view both get the user just fetched, replacing the one
                    // already held by MainModel.
                    User originalUser = MainModel.getInstance().getUser();

                    // The user is stored before the view is notified, so anything the view reads
                    // from MainModel during getInfo already sees the new user.
                    MainModel.getInstance().setUser(user);
                    mView.getInfo(user);
                }
            }
        });
    }

    public void getTobeComplete() {
        addNetworkObservable(apiStores.getOrderCount(0), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                if (mHttpResponse.isSuccess()) {
                    OrderCountResp countResp = (OrderCountResp) mHttpResponse.getData();
                    // A successful response with no data is skipped instead of being passed to the
                    // view.
                    if (countResp != null) {
                        mView.onGetTobeComplete(countResp.count);
                    }
                }
            }
        });
    }

    public void getGroupCount() {
        addNetworkObservable(apiStores.getGroupCount(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                if (mHttpResponse.isSuccess()) {
                    GroupCountResp resp = (GroupCountResp) mHttpResponse.getData();
                    // Unlike in getTobeComplete, resp is passed on without a null check, so the
                    // view may receive null.
                    mView.getGroupCount(resp);
                }

            }
        });
    }

    public void getWechatServer() {
        addNetworkObservable(apiStores.getWechatServerUrl(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                if (mHttpResponse.isSuccess()) {
                    WechatServerUrlResp resp = (WechatServerUrlResp) mHttpResponse.getData();
                    // This assumes a successful response carries a non-null WechatServerUrlResp;
                    // only its value field reaches the view.
                    mView.onGetWechatServerUrl(resp.value);
                }
            }
        });
    }
}
