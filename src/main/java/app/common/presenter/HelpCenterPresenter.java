/*
 * Fetches the help topics for the help center activity and passes replies that succeed to its load
 * callback.
 */
package app.common.presenter;

import android.content.Context;

import app.core.presenter.Requests;
import h.a.e.BasePresenter;
import uni.ddzw123.view.service.HelpCenterActivity;

/**
 * Help center: the help topics by section.
 */
public class HelpCenterPresenter extends BasePresenter<HelpCenterActivity> {

    public HelpCenterPresenter getModel() {
        return this;
    }

    public void requestServiceData(Context context) {
        Requests.send(context, this, Requests.api(context).serviceList(), bean -> {
            // Only state 0 with nested data reaches the view; other replies are dropped here, and
            // no failure handler is given.
            if (bean.state == 0 && bean.data != null && bean.data.data != null) {
                getView().createLoadCallback().onDataLoaded(bean);
            }
        }, null);
    }
}
