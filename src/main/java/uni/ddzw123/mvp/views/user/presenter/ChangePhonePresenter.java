/*
 * Drives a phone number change: getCode requests a code for the new number, and change submits the
 * number, the code, the device model and the caller's models string. On success, the cached
 * MainModel user gets the new account before the view is told. Code errors reach the view as false
 * plus the server message.
 */
package uni.ddzw123.mvp.views.user.presenter;

import android.os.Build;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.user.iview.IChangePhone;

public class ChangePhonePresenter extends BasePresenter<IChangePhone> {
    public ChangePhonePresenter(IChangePhone iChangePhone) {
        super(iChangePhone);
    }

    public void getCode(String number) {

        addNetworkObservable(apiStores.getCode2ChangePhone(number), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                mView.sendCodeResult(mHttpResponse.isSuccess());
            }
        });
    }

    public void change(String number, String smscode, String models) {
        // Build.MODEL is the platform's device model name; it is sent alongside, and separately
        // from, the models argument.
        addNetworkObservable(apiStores.changePhone(number, smscode, Build.MODEL, models), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                boolean success = mHttpResponse.isSuccess();
                if (success) {
                    // After success the cached user is stored back with the new number.
                    User user = MainModel.getInstance().getUser();
                    if (user != null) user.setAccount(number);
                    MainModel.getInstance().setUser(user);
                }
                // Success and a false isSuccess() both pass an empty message; only the code-error
                // handler below carries text.
                mView.change(success, "");
            }

            @Override
            public void onResponseCodeError(int code, String message) {
                mView.change(false, message);
            }
        });
    }
}
