/*
 * One presenter serves two screens through a generic view: tab() casts it to GroupFragment for the
 * category chain, and group() casts it to GroupActivity for a group's goods, so each request must
 * come from a presenter attached to the matching screen or the cast throws. Answers are delivered
 * only with state 0 and data (and, for group goods, a list); anything else ends the refresh
 * through onRequestFinished.
 */
package app.core.presenter;

import android.content.Context;

import h.a.e.FragmentPresenter;
import mall.app.mvp.home.HomePresenter;
import uni.ddzw123.fragment.GroupFragment;
import uni.ddzw123.view.home.GroupActivity;
import app.core.contract.GroupCallback;

/**
 * Goods by category: the category tab's chain (parent categories, sub categories, goods).
 * Answers go to the attached screen's callback; a failure ends its refresh.
 */
public class GroupPresenter extends FragmentPresenter<Object> {

    public GroupPresenter getModel() {
        return this;
    }

    public GroupPresenter getContract() {
        return this;
    }

    /**
     * Looked up anew inside each callback, after Requests.send has checked that the view is still
     * attached.
     */
    private HomePresenter tab() {
        return ((GroupFragment) getView()).createGoodsCallback();
    }

    public void requestParentCategories(Context context) {
        // Parent categories are asked for with id 0; requestSubCategories sends the chosen id
        // instead.
        Requests.send(context, this, Requests.api(context).categories(0), bean -> {
            if (bean.state == 0 && bean.data != null) tab().onParentCategoriesResult(bean);
            else tab().onRequestFinished();
        }, () -> tab().onRequestFinished());
    }

    public void requestSubCategories(Context context, int cateId) {
        Requests.send(context, this, Requests.api(context).categories(cateId), bean -> {
            if (bean.state == 0 && bean.data != null) tab().onSubCategoriesResult(bean);
            else tab().onRequestFinished();
        }, () -> tab().onRequestFinished());
    }

    /**
     * The arguments are passed on in the same order; per goodsList, priceSelected 1 makes
     * priceOrder decide the order (1 rising, 2 falling).
     */
    public void requestGoodsList(Context context, int page, int cateId, int sortType, int priceOrder, int pageSize, int priceSelected) {
        Requests.send(context, this, Requests.api(context).goodsList(page, cateId, sortType, priceOrder, pageSize, priceSelected),
                bean -> {
                    if (bean.state == 0 && bean.data != null) tab().onGoodsListResult(bean);
                    else tab().onRequestFinished();
                }, () -> tab().onRequestFinished());
    }

    /**
     * A group's goods (GroupActivity).
     */
    public void loadGroupContent(Context context, int page, int groupId, int sortType, int priceOrder, int pageSize, int priceSelected) {
        Requests.send(context, this, Requests.api(context).groupGoods(page, groupId, sortType, priceOrder, pageSize, priceSelected),
                bean -> {
                    // Unlike the category chain, a null list also counts as a refusal here.
                    if (bean.state == 0 && bean.data != null && bean.data.list != null) group().onGroupContentLoaded(bean);
                    else group().onRequestFinished();
                }, () -> group().onRequestFinished());
    }

    private GroupCallback group() {
        return ((GroupActivity) getView()).createCallback();
    }
}
