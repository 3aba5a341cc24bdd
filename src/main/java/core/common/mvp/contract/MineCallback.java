/*
 * Declares the Mine tab's request and answer pairs. Each requestX starts a fetch and its matching
 * onX receives the answer bean. onRequestError is the shared failure path. reportAdvClick has no
 * answer method. MinePresenter has the same request methods and calls the on methods.
 */
package core.common.mvp.contract;

import android.content.Context;

import uni.ddzw123.bean.AdvBean;
import uni.ddzw123.bean.CategoryWaterfallBean;
import uni.ddzw123.bean.GoodSetConfigBean;
import uni.ddzw123.bean.HotGoodsBean;
import uni.ddzw123.bean.OrderCountBean;
import uni.ddzw123.bean.UserInfoBean;

/**
 * Mine tab: user, order counts, ad card and goods.
 */
public interface MineCallback {
    void requestUserInfo(Context context);

    void onUserInfo(UserInfoBean bean);

    void requestOrderCount(Context context);

    void onOrderCount(OrderCountBean bean);

    void requestGoodSetConfig(Context context);

    void onGoodSetConfig(GoodSetConfigBean bean);

    void requestHotGoods(Context context, int page, int pageSize);

    void onHotGoods(HotGoodsBean bean);

    void requestCategoryGoods(Context context, int categoryId, int page, int pageSize);

    void onCategoryGoods(CategoryWaterfallBean bean);

    void requestAdv(Context context, int advType, boolean isNeedAutoClick);

    /**
     * isNeedAutoClick is the flag given to requestAdv, handed back unchanged with the answer.
     */
    void onAdv(AdvBean bean, boolean isNeedAutoClick);

    void reportAdvClick(Context context, int advId);

    /**
     * A request failed: end the refresh.
     */
    void onRequestError();
}
