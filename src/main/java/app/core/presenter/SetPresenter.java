/*
 * Version and logout answers reach the activity's view callback whatever their state; a request
 * that returns no envelope calls nothing.
 */
package app.core.presenter;

import android.content.Context;

import h.a.e.BasePresenter;
import uni.ddzw123.view.mine.SetActivity;

/**
 * Settings: the latest version and signing out.
 */
public class SetPresenter extends BasePresenter<SetActivity> {

    public SetPresenter getModel() {
        return this;
    }

    public void requestData(Context context) {
        Requests.send(context, this, Requests.api(context).version(),
                bean -> getView().createViewCallback().onVersionResult(bean), null);
    }

    public void logout(Context context) {
        // The logout answer is passed on unchecked, so the screen must read state before acting on
        // it.
        Requests.send(context, this, Requests.api(context).logout(),
                bean -> getView().createViewCallback().onLogoutResult(bean), null);
    }
}
