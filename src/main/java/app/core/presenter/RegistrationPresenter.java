/*
 * Both answers go to the activity's view callback whatever their state; a request that returns no
 * envelope is dropped because onFailure is null.
 */
package app.core.presenter;

import android.content.Context;

import h.a.e.BasePresenter;
import uni.ddzw123.view.mine.RegistrationActivity;

/**
 * Real-name registration: the stored name and ID number, and submitting new ones.
 */
public class RegistrationPresenter extends BasePresenter<RegistrationActivity> {

    public RegistrationPresenter getModel() {
        return this;
    }

    public void requestData(Context context) {
        // The stored name and ID number are read from the general user-info call.
        Requests.send(context, this, Requests.api(context).userInfo(),
                bean -> getView().createViewCallback().onUserInfoResult(bean), null);
    }

    public void submitRegistration(Context context, String idCard, String name) {
        // The order matters: realName takes the ID number first, then the name.
        Requests.send(context, this, Requests.api(context).realName(idCard, name),
                bean -> getView().createViewCallback().onSubmitResult(bean), null);
    }
}
