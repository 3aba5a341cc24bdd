/*
 * Sends a UserInfoBody to updateUserInfo and passes isSuccess() to the IInputData view, so the
 * view hears both outcomes of a completed response.
 */
package uni.ddzw123.mvp.views.user.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.UserInfoBody;
import uni.ddzw123.mvp.views.user.iview.IInputData;

public class InputDataPresenter extends BasePresenter<IInputData> {
    public InputDataPresenter(IInputData iInputData) {
        super(iInputData);
    }

    public void updateUserInfo(UserInfoBody userinfo) {

        addNetworkObservable(apiStores.updateUserInfo(userinfo), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // The boolean is autoboxed into the Boolean parameter of onUpateUserInfo.
                mView.onUpateUserInfo(httpResponse.isSuccess());
            }
        });
    }
}
