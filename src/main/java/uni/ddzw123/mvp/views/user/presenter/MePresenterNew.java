/*
 * Loads user info and user data for the IMeNew view and sends buriedPoint reports with location,
 * point, mark and link fields. Each handler passes data to the view only when isSuccess() is true.
 */
package uni.ddzw123.mvp.views.user.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.model.UserDataResp;
import uni.ddzw123.mvp.views.user.iview.IMeNew;

public class MePresenterNew extends BasePresenter<IMeNew> {
    public MePresenterNew(IMeNew iMe) {
        super(iMe);
    }

    public void getUserInfo() {

        addNetworkObservable(apiStores.getInfo(), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // Data is cast to User, the type onGetUserInfo takes.
                if (httpResponse.isSuccess())
                    mView.onGetUserInfo((User) httpResponse.getData());
            }
        });
    }

    public void getUserDataInfo() {

        addNetworkObservable(apiStores.getUserDataInfo(), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // Data is cast to UserDataResp for onGetUserData.
                if (httpResponse.isSuccess())
                    mView.onGetUserData((UserDataResp) httpResponse.getData());
            }
        });
    }

    public void buriedPoint(String province, String city, String area, int point, String resource_mark, String jumpLink) {
        // This observer is given null instead of mView, unlike the two requests above, while its
        // success handler still calls mView.
        addNetworkObservable(apiStores.blurPointReport(province, city, area, point, resource_mark, jumpLink), new BaseObserver(null) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess())
                    mView.onBuriedPoint(httpResponse.getData());
            }
        });
    }

}
