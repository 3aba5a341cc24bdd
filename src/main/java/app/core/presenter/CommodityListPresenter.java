/*
 * Both requests share load, so landscapes and goods sets are answered the same way. An answer with
 * state 0 and non-null data, category and list goes to onLoadSuccess; a refusal, a missing part or
 * a missing envelope ends the refresh through finishRefresh.
 */
package app.core.presenter;

import android.content.Context;

import h.a.e.BasePresenter;
import uni.ddzw123.bean.LandscapeDetailBean;
import uni.ddzw123.view.home.CommodityListActivity;

/**
 * A landscape's or a goods set's categories and goods, a page at a time.
 */
public class CommodityListPresenter extends BasePresenter<CommodityListActivity> {

    public CommodityListPresenter getModel() {
        return this;
    }

    public void requestLandscapeList(Context context, int id, int page, int size) {
        load(context, Requests.api(context).landscapeDetail(id, page, size));
    }

    public void requestSetList(Context context, int id, int page, int size) {
        load(context, Requests.api(context).goodsSetDetail(id, page, size));
    }

    private void load(Context context, retrofit2.Call<LandscapeDetailBean> call) {
        Requests.send(context, this, call, bean -> {
            // All four checks must pass, so onLoadSuccess can read data.category and data.list
            // without null checks.
            if (bean.state == 0 && bean.data != null && bean.data.category != null && bean.data.list != null) {
                getView().createCallback().onLoadSuccess(bean);
            } else {
                getView().createCallback().finishRefresh();
            }
        }, () -> getView().createCallback().finishRefresh());
    }
}
