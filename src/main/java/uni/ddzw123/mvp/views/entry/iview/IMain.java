package uni.ddzw123.mvp.views.entry.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.AppConfigResp;
import uni.ddzw123.mvp.model.AppUpdateResp;

/**
 * View
 */
public interface IMain extends BaseView {
    //app资讯
    void onGetAppConfigInfo(AppConfigResp data);

    //埋点上报返回
    void onBuriedPoint(Object data);

    //返回更新app信息
    void onGetUpdateInfo(AppUpdateResp data);

    //首次打开app
    void onFirstReport(Object data);

}
