/*
 * Only searchGoods reports failure: an answer without state 0, data and list, or no envelope at
 * all, ends the refresh. Hot words and history are delivered only when valid and are otherwise
 * dropped silently. Clearing the history passes on any answer.
 */
package app.core.presenter;

import android.content.Context;

import h.a.e.BasePresenter;
import uni.ddzw123.view.home.SearchActivity;

/**
 * Search: hot words, the search history and the goods found.
 */
public class SearchPresenter extends BasePresenter<SearchActivity> {

    public SearchPresenter getModel() {
        return this;
    }

    public void searchGoods(Context context, String keyword, int searchType, int sortType, int priceOrder,
                            int page, int size, int priceFilter) {
        Requests.send(context, this, Requests.api(context).search(keyword, searchType, sortType, priceOrder, page, size, priceFilter),
                bean -> {
                    // A null list counts as a failure, so onSearchResult can read the list
                    // directly.
                    if (bean.state == 0 && bean.data != null && bean.data.list != null) {
                        getView().createCallback().onSearchResult(bean);
                    } else {
                        getView().createCallback().finishRefresh();
                    }
                }, () -> getView().createCallback().finishRefresh());
    }

    public void deleteHistory(Context context) {
        Requests.send(context, this, Requests.api(context).deleteSearchHistory(),
                bean -> getView().createCallback().onHistoryCleared(bean), null);
    }

    public void requestHotSearch(Context context) {
        Requests.send(context, this, Requests.api(context).hotSearch(), bean -> {
            // There is no else branch: a refused or failed hot list leaves the screen as it was
            // and does not end a refresh.
            if (bean.state == 0 && bean.data != null && bean.data.list != null) getView().createCallback().onHotSearch(bean);
        }, null);
    }

    public void requestHistory(Context context) {
        Requests.send(context, this, Requests.api(context).searchHistory(), bean -> {
            // Unlike hot search, the list is not checked, so the history may arrive with data but
            // a null list.
            if (bean.state == 0 && bean.data != null) getView().createCallback().onHistory(bean);
        }, null);
    }
}
