package app.common.view;

import android.content.Context;

import uni.ddzw123.bean.ServiceDataBean;

/**
 * Help center: the help topics by section.
 */
public interface HelpCenterView {
    void loadData(Context context);

    void onDataLoaded(ServiceDataBean serviceDataBean);
}
