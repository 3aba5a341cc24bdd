/*
 * Each request hands its answer, whatever its state, to the AccountActivity's callback, which must
 * read state itself. onFailure is null, so a request that returns no envelope, or one answered
 * after the activity detached, reaches nothing.
 */
package app.core.presenter;

import android.content.Context;

import h.a.e.BasePresenter;
import uni.ddzw123.view.mine.AccountActivity;

/**
 * Account and security: user info, applying for and revoking the account's cancellation.
 */
public class AccountPresenter extends BasePresenter<AccountActivity> {

    public AccountPresenter getModel() {
        return this;
    }

    public void requestUserInfo(Context context) {
        Requests.send(context, this, Requests.api(context).userInfo(),
                bean -> getView().createCallback().onUserInfo(bean), null);
    }

    public void requestCancellation(Context context) {
        // Applying for cancellation sends no fields; the account comes from the Api-Token header.
        Requests.send(context, this, Requests.api(context).cancelAccount(),
                bean -> getView().createCallback().onApplyCancellation(bean), null);
    }

    public void requestRevokeCancellation(Context context) {
        Requests.send(context, this, Requests.api(context).revokeCancel(),
                bean -> getView().createCallback().onRevokeCancellation(bean), null);
    }
}
