/*
 * View contract for MerchantDetailPresenter. Three callbacks receive a MerchantDetailResp, each
 * from a different detail request; the others carry the VIP dialog, report and submission results.
 * In onGetIfNeedCollectInfo and onSubmitImproveUserInfo, the boolean is true with data on success
 * and false with null on a code error. onSubmitFinanceInfo gets null on a code error.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.MerchantDetailResp;
import uni.ddzw123.mvp.model.MerchantVipDialogResp;
import uni.ddzw123.mvp.model.NeedCollectInfoResp;
import uni.ddzw123.mvp.model.RiskResp;

public interface IMerchantDetail extends BaseView {
    void onGetMerchantDetail(MerchantDetailResp merchantDetailResp);

    void onGetNavDetail(MerchantDetailResp merchantDetailResp);

    void onGetMerchantDetailFromBannerPage(MerchantDetailResp merchantDetailResp);

    void onBuriedPoint(Object data);

    void onGetMerchantVipDialog(MerchantVipDialogResp merchantVipDialogResp);

    void onGetIfNeedCollectInfo(NeedCollectInfoResp needCollectInfoResp, boolean isNeed);

    void onSubmitImproveUserInfo(RiskResp riskResp, boolean isNeed);

    void onSubmitFinanceInfo(Object object);
}
