package mall.app.mvp.home;

import android.content.Context;

import uni.ddzw123.bean.CategoryListBean;
import uni.ddzw123.bean.GroupContentBean;

/**
 * Category tab (GroupFragment): parent categories, their sub categories and the goods of one.
 */
public interface HomePresenter {
    void requestParentCategories(Context context);

    void onParentCategoriesResult(CategoryListBean bean);

    void requestSubCategories(Context context, int cateId);

    void onSubCategoriesResult(CategoryListBean bean);

    void requestGoodsList(Context context, int page, int cateId, int sortType, int priceOrder, int pageSize, int priceSelected);

    void onGoodsListResult(GroupContentBean bean);

    /**
     * A request failed: end both refresh layouts.
     */
    void onRequestFinished();
}
