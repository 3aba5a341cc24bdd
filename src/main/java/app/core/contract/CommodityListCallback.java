package app.core.contract;

import android.content.Context;

import uni.ddzw123.bean.LandscapeDetailBean;

/**
 * Landscape or goods-set list: its categories and goods, a page at a time.
 */
public interface CommodityListCallback {
    void finishRefresh();

    void requestLandscapeList(Context context, int categoryId, int pageNumber, int pageSize);

    void requestSetList(Context context, int categoryId, int pageNumber, int pageSize);

    void onLoadSuccess(LandscapeDetailBean bean);
}
