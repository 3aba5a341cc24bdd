/*
 * Sends the home tab's requests through Requests.send and hands each answer to the HomeView that
 * the attached HomeFragment's listener provides. Home data and hot goods are delivered only with
 * state 0 and data, and the category waterfall only with state 0. Landscape, set config, adverts
 * and version are passed on whatever their state. Click and update-pop records go through
 * Requests.report, so they show no dialog and their answer is never read.
 */
package app.core.mvp.presenter;

import android.content.Context;

import app.core.mvp.view.HomeView;
import app.core.presenter.ApiService;
import app.core.presenter.Requests;
import h.a.e.FragmentPresenter;
import uni.ddzw123.fragment.HomeFragment;

/**
 * Home tab requests; answers go to the fragment's HomeView. A failed or refused answer ends the
 * refresh (onRequestFinished).
 */
public class HomePresenter extends FragmentPresenter<HomeFragment> {

    public HomePresenter getModel() {
        return this;
    }

    /**
     * Called only inside answer callbacks, and Requests.send runs those only while getView() is
     * non-null, so the fragment is still there to ask.
     */
    private HomeView screen() {
        return getView().getListener();
    }

    private ApiService api(Context context) {
        return Requests.api(context);
    }

    /**
     * Serves as the onFailure of every send, so an answer that never arrived ends the refresh the
     * same way a refused one does.
     */
    private void failed() {
        screen().onRequestFinished();
    }

    /**
     * type is handed back with the answer (1..4 replay a jump deferred by the sign-in gate).
     */
    public void getHomeData(Context context, int type) {
        // type is handed back unchanged with the answer, so the fragment knows which pending jump
        // to replay.
        Requests.send(context, this, api(context).homeData(), bean -> {
            if (bean.state == 0 && bean.data != null) screen().onHomeData(bean, type);
            else failed();
        }, this::failed);
    }

    public void getLandscapeList(Context context) {
        // Any state reaches onLandscapeList; only a missing envelope goes to failed().
        Requests.send(context, this, api(context).landscapeList(), bean -> screen().onLandscapeList(bean), this::failed);
    }

    public void getGoodSetConfig(Context context) {
        Requests.send(context, this, api(context).goodSetConfig(), bean -> screen().onGoodSetConfig(bean), this::failed);
    }

    public void getHotGoods(Context context, int page, int pageSize) {
        Requests.send(context, this, api(context).hotGoods(page, pageSize), bean -> {
            if (bean.state == 0 && bean.data != null) screen().onHotGoods(bean);
            else failed();
        }, this::failed);
    }

    public void getCategoryWaterfall(Context context, int id, int page, int pageSize) {
        Requests.send(context, this, api(context).categoryWaterfall(id, page, pageSize), bean -> {
            // Data is not checked here, so onCategoryWaterfall may receive state 0 with null data.
            if (bean.state == 0) screen().onCategoryWaterfall(bean);
            else failed();
        }, this::failed);
    }

    /**
     * isClick rides along untouched and comes back with the answer.
     */
    public void getAdv(Context context, int type, boolean isClick) {
        Requests.send(context, this, api(context).adv(type), bean -> screen().onAdv(bean, isClick), this::failed);
    }

    public void getVersion(Context context) {
        Requests.send(context, this, api(context).version(), bean -> screen().onVersion(bean), this::failed);
    }

    public void recordUpdatePop(Context context) {
        // Fire-and-forget: no dialog, the answer is ignored and a failure is only logged.
        Requests.report(api(context).recordUpdatePop());
    }

    public void clickAdv(Context context, int id) {
        // The five click methods differ only in the kind string sent with the id to a/stat/click.
        Requests.report(api(context).click("adv", id));
    }

    public void clickActivity(Context context, int id) {
        Requests.report(api(context).click("activity", id));
    }

    public void clickBulletin(Context context, int id) {
        Requests.report(api(context).click("bulletin", id));
    }

    public void clickExercise(Context context, int id) {
        Requests.report(api(context).click("exercise", id));
    }

    public void clickAdvertise(Context context, int id) {
        Requests.report(api(context).click("advertise", id));
    }
}
