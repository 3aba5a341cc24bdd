/*
 * Loads the service tab's help topics through the shared Requests helper and passes the outcome to
 * the fragment's callback.
 */
package app.common.mvp.presenter;

import android.content.Context;

import app.core.presenter.Requests;
import h.a.e.FragmentPresenter;
import uni.ddzw123.fragment.ServiceFragment;

/**
 * Service tab: the help topics.
 */
public class ServicePresenter extends FragmentPresenter<ServiceFragment> {

    public ServicePresenter getModel() {
        return this;
    }

    public void loadServiceData(Context context) {
        Requests.send(context, this, Requests.api(context).serviceList(), bean -> {
            // Success needs state 0 with both data levels present; any other reply, and a failed
            // request, go to onLoadFailed.
            if (bean.state == 0 && bean.data != null && bean.data.data != null) getView().getCallback().onServiceDataLoaded(bean);
            else getView().getCallback().onLoadFailed();
        }, () -> getView().getCallback().onLoadFailed());
    }
}
