/*
 * Pairs the request for the service tab's help topics with its two outcomes: the loaded topics or
 * a failure.
 */
package app.common.mvp.callback;

import android.content.Context;

import uni.ddzw123.bean.ServiceDataBean;

/**
 * Service tab: the help topics.
 */
public interface ServiceDataCallback {
    void requestServiceData(Context context);

    void onServiceDataLoaded(ServiceDataBean bean);

    void onLoadFailed();
}
