/*
 * Handles two login paths, a code-based login and a one-key login, and also requests the login
 * code. On success, both logins cast the data to User, store it in MainModel, and call
 * OpenInstall.reportRegister() when getIs_new() is 1. They then pass the result and the server
 * message to the ILogin view.
 */
package uni.ddzw123.mvp.views.user.presenter;

import com.fm.openinstall.OpenInstall;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.LoginJyRequestBean;
import uni.ddzw123.mvp.model.LoginRequestBean;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.user.iview.ILogin;

public class LoginPresenter extends BasePresenter<ILogin> {
    public LoginPresenter(ILogin iLogin) {
        super(iLogin);
    }

    public void getCode(String number) {

        addNetworkObservable(apiStores.getCode(number), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                mView.sendCodeResult(mHttpResponse.isSuccess());
            }
        });
    }

    public void login(LoginRequestBean loginRequestBean) {
        addNetworkObservable(apiStores.login(loginRequestBean), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                boolean success = mHttpResponse.isSuccess();
                if (success) {
                    // The user is stored before loginResult runs, so MainModel already holds it
                    // when the view is called.
                    User user = (User) mHttpResponse.getData();
                    MainModel.getInstance().setUser(user);
                    // Only getIs_new() == 1 counts as a registration; any other value, e.g. 0,
                    // skips the report.
                    if (user.getIs_new() == 1)
                        OpenInstall.reportRegister();
                }
                mView.loginResult(success, mHttpResponse.getMessage());
            }

            // A code error reaches the view as false with the server's message instead of the
            // response message.
            @Override
            public void onResponseCodeError(int code, String message) {
                mView.loginResult(false, message);
            }
        });
    }

    public void loginOneKeyJy(LoginJyRequestBean loginJyRequestBean) {
        // Unlike login, this observer does not override onResponseCodeError. Code errors therefore
        // follow BaseObserver's own handling, and this class makes no loginResult call for them.
        addNetworkObservable(apiStores.loginOneKeyJy(loginJyRequestBean), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                boolean success = mHttpResponse.isSuccess();
                if (success) {
                    User user = (User) mHttpResponse.getData();
                    MainModel.getInstance().setUser(user);
                    if (user.getIs_new() == 1)
                        OpenInstall.reportRegister();
                }
                mView.loginResult(success, mHttpResponse.getMessage());
            }
        });
    }
}
