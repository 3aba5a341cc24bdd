/*
 * Declares the search screen's requests (search, clearing history, hot words, history) next to the
 * methods that receive each answer, plus finishRefresh to end a refresh that brings no result.
 */
package app.core.contract;

import android.content.Context;

import uni.ddzw123.bean.BaseResponse;
import uni.ddzw123.bean.GroupContentBean;
import uni.ddzw123.bean.HistorySearchBean;
import uni.ddzw123.bean.HotSearchBean;

/**
 * Search: hot words, the user's history and the goods found.
 */
public interface SearchCallback {
    void finishRefresh();

    /**
     * Same argument order as SearchPresenter.searchGoods, whose a/search request sends searchType
     * as type and priceFilter as price_sel.
     */
    void search(Context context, String keyword, int searchType, int sortType, int priceOrder, int pageNum, int pageSize, int priceFilter);

    void onSearchResult(GroupContentBean bean);

    void clearHistory(Context context);

    void loadHotSearch(Context context);

    void loadHistory(Context context);

    void onHotSearch(HotSearchBean bean);

    void onHistory(HistorySearchBean bean);

    void onHistoryCleared(BaseResponse response);
}
