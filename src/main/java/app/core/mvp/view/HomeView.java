/*
 * Pairs each home-tab request with the method that receives its answer; HomePresenter calls the
 * on… methods through the fragment's listener and calls onRequestFinished when a request is
 * refused or returns no envelope.
 */
package app.core.mvp.view;

import android.content.Context;

import uni.ddzw123.bean.AdvBean;
import uni.ddzw123.bean.CategoryWaterfallBean;
import uni.ddzw123.bean.GoodSetConfigBean;
import uni.ddzw123.bean.HomeDataBean;
import uni.ddzw123.bean.HotGoodsBean;
import uni.ddzw123.bean.LandscapeListBean;
import uni.ddzw123.bean.VersionBean;

/**
 * Home tab: its requests and their answers.
 */
public interface HomeView {
    void getHomeData(Context context, int type);

    /**
     * type is the value passed to getHomeData; called only for state 0 with non-null data.
     */
    void onHomeData(HomeDataBean dataBean, int type);

    void getLandscapeList(Context context);

    /**
     * Like onGoodSetConfig, onAdv and onVersion, this gets the answer whatever its state, so the
     * implementation must check state itself.
     */
    void onLandscapeList(LandscapeListBean bean);

    void getGoodSetConfig(Context context);

    void onGoodSetConfig(GoodSetConfigBean bean);

    void getHotGoods(Context context, int page, int pageSize);

    void onHotGoods(HotGoodsBean bean);

    void getCategoryWaterfall(Context context, int id, int page, int pageSize);

    /**
     * Called for state 0 even when data is null.
     */
    void onCategoryWaterfall(CategoryWaterfallBean bean);

    void getAdv(Context context, int type, boolean isClick);

    void onAdv(AdvBean bean, boolean isClick);

    void getVersion(Context context);

    void onVersion(VersionBean bean);

    void recordUpdatePop(Context context);

    void clickAdv(Context context, int advId);

    void clickActivity(Context context, int acId);

    void clickBulletin(Context context, int bulletinId);

    void clickExercise(Context context, int exerciseId);

    void clickAdvertise(Context context, int adId);

    /**
     * A request failed: end the refresh.
     */
    void onRequestFinished();
}
