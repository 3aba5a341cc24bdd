/*
 * Sends the Mine tab's requests through Requests.send and hands each answer to a MineCallback
 * built from the attached MineFragment. Every request sends transport failures to onRequestError.
 * The order count and hot goods requests also treat a nonzero state or missing data as a failure.
 * Ad click reporting passes no callbacks, so its outcome never reaches the screen.
 */
package core.common.mvp.presenter;

import android.content.Context;

import app.core.presenter.Requests;
import core.common.mvp.contract.MineCallback;
import h.a.e.FragmentPresenter;
import uni.ddzw123.fragment.MineFragment;

/**
 * Mine tab requests; answers go to the fragment's MineCallback, failures end the refresh.
 */
public class MinePresenter extends FragmentPresenter<MineFragment> {

    public MinePresenter getContract() {
        return this;
    }

    /**
     * Asks the fragment for a callback at delivery time rather than caching one, so each answer
     * goes to the fragment attached when it arrives.
     */
    private MineCallback screen() {
        return getView().createCallback();
    }

    private void failed() {
        screen().onRequestError();
    }

    public void requestUserInfo(Context context) {
        Requests.send(context, this, Requests.api(context).userInfo(), bean -> screen().onUserInfo(bean), this::failed);
    }

    public void requestOrderCount(Context context) {
        Requests.send(context, this, Requests.api(context).orderCount(), bean -> {
            // Only state 0 with non-null data and data.list is shown; state 0 with a null
            // data.list still ends the refresh through failed().
            if (bean.state == 0 && bean.data != null && bean.data.list != null) screen().onOrderCount(bean);
            else failed();
        }, this::failed);
    }

    public void requestGoodSetConfig(Context context) {
        Requests.send(context, this, Requests.api(context).goodSetConfig(), bean -> screen().onGoodSetConfig(bean), this::failed);
    }

    public void requestHotGoods(Context context, int page, int pageSize) {
        Requests.send(context, this, Requests.api(context).hotGoods(page, pageSize), bean -> {
            // Checks only state and data, not any list inside data, unlike the order count check.
            if (bean.state == 0 && bean.data != null) screen().onHotGoods(bean);
            else failed();
        }, this::failed);
    }

    public void requestCategoryGoods(Context context, int categoryId, int page, int pageSize) {
        Requests.send(context, this, Requests.api(context).categoryWaterfall(categoryId, page, pageSize),
                bean -> screen().onCategoryGoods(bean), this::failed);
    }

    public void requestAdv(Context context, int advType, boolean isNeedAutoClick) {
        // The lambda captures isNeedAutoClick and returns it with the answer, so the screen knows
        // whether this request asked for an automatic click.
        Requests.send(context, this, Requests.api(context).adv(advType), bean -> screen().onAdv(bean, isNeedAutoClick), this::failed);
    }

    public void reportAdvClick(Context context, int advId) {
        // Requests.report gets no success or failure handler, so a failed click report does not
        // end the refresh.
        Requests.report(Requests.api(context).click("adv", advId));
    }
}
