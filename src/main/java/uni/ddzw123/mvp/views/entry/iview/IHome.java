package uni.ddzw123.mvp.views.entry.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.BusinessDataResp;
import uni.ddzw123.mvp.model.HomeCategoryResp;
import uni.ddzw123.mvp.model.HomeMerchantListResp;
import uni.ddzw123.mvp.model.HomePageResp;
import uni.ddzw123.mvp.model.HomeShowModuleResp;
import uni.ddzw123.mvp.model.PopupResp;

/**
 * View
 */
public interface IHome extends BaseView {

    //首页最新数据返回
    void onGetHomePage(HomePageResp data);

    //商家列表信息返回
    void onGetHomeMerchantList(HomeMerchantListResp data);

    //首页弹框信息
    void onGetHomeDialog(List<PopupResp> data);

    //获取商户列表返回
    void onGetBusinessData(BusinessDataResp resp);

    //埋点上报返回
    void onBuriedPoint(Object data);

    //首页模块是否显示
    void onGetHomeShowModule(HomeShowModuleResp data);

    //首页分类列表返回
    void onGetHomeCategoryList(HomeCategoryResp data);

    //提交地理位置信息
    void onSubmitLocationInfo(Object data);
}
