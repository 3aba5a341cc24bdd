/*
 * Declares the request for one group's goods, which is paged and sorted, along with its loaded
 * result and a signal that the request has finished.
 */
package app.core.contract;

import android.content.Context;

import uni.ddzw123.bean.GroupContentBean;

/**
 * Goods of one group, sorted and paged.
 */
public interface GroupCallback {
    void onRequestFinished();

    void requestGroupContent(Context context, int page, int groupId, int sortType, int priceOrder, int pageSize, int priceSelected);

    void onGroupContentLoaded(GroupContentBean result);
}
