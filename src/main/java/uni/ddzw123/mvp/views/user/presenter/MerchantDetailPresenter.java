/*
 * Loads merchant details for the IMerchantDetail view from three endpoints keyed by partner_id. It
 * also fetches the VIP dialog, checks whether info must be collected, sends two form submissions
 * and sends buriedPoint reports. Every request is queued with addNetworkObservable, and each
 * success handler forwards data only when isSuccess() is true. The last three requests also
 * override onResponseCodeError: they call the superclass first and then give the view null, plus
 * false where the callback takes a flag.
 */
package uni.ddzw123.mvp.views.user.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.ImproveUserInfoBody;
import uni.ddzw123.mvp.model.MerchantDetailResp;
import uni.ddzw123.mvp.model.MerchantVipDialogResp;
import uni.ddzw123.mvp.model.NeedCollectInfoResp;
import uni.ddzw123.mvp.model.RiskResp;
import uni.ddzw123.mvp.model.SubmitFinanceInfoBody;
import uni.ddzw123.mvp.views.user.iview.IMerchantDetail;

public class MerchantDetailPresenter extends BasePresenter<IMerchantDetail> {

    public MerchantDetailPresenter(IMerchantDetail iMerchantDetail) {
        super(iMerchantDetail);
    }


    /**
     * The three detail loaders share one shape and all deliver MerchantDetailResp. Only the
     * apiStores call and the view callback differ, so the view can tell which request answered.
     */
    public void getMerchantDetail(int partner_id) {
        addNetworkObservable(apiStores.getMerchantDetail(partner_id), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess())
                    mView.onGetMerchantDetail((MerchantDetailResp) httpResponse.getData());
            }
        });
    }

    public void getNavDetail(int partner_id) {
        addNetworkObservable(apiStores.getNavDetail(partner_id), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess())
                    mView.onGetNavDetail((MerchantDetailResp) httpResponse.getData());
            }
        });
    }

    public void getMerchantDetailFromPageBanner(int partner_id) {
        addNetworkObservable(apiStores.getMerchantDetailFromPageBanner(partner_id), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess())
                    mView.onGetMerchantDetailFromBannerPage((MerchantDetailResp) httpResponse.getData());
            }
        });
    }

    public void buriedPoint(String province, String city, String area, int point, String resource_mark, String jump_link) {
        // Like MePresenterNew.buriedPoint, this passes null to BaseObserver rather than mView; the
        // arguments go to blurPointReport in order.
        addNetworkObservable(apiStores.blurPointReport(province, city, area, point, resource_mark, jump_link), new BaseObserver(null) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess())
                    mView.onBuriedPoint(httpResponse.getData());
            }
        });
    }

    public void getVipDialog() {
        addNetworkObservable(apiStores.getMerchantVipDialog(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess())
                    mView.onGetMerchantVipDialog((MerchantVipDialogResp) httpResponse.getData());
            }
        });
    }

    public void getIfNeedCollectInfo() {


        // The flag lets the view tell outcomes apart: true means real data, while false with null
        // means a code error.
        addNetworkObservable(apiStores.getIfNeedCollectInfo(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // When a response completes but isSuccess() is false, no callback fires, so the
                // view hears nothing on that path.
                if (httpResponse.isSuccess())
                    mView.onGetIfNeedCollectInfo((NeedCollectInfoResp) httpResponse.getData(), true);
            }

            @Override
            public void onResponseCodeError(int code, String message) {
                // super.onResponseCodeError runs first, so BaseObserver's own handling happens
                // before the view gets the failure.
                super.onResponseCodeError(code, message);

                mView.onGetIfNeedCollectInfo(null, false);
            }
        });
    }

    //完善用户信息风控
    public void submitImproveUserInfo(ImproveUserInfoBody improveUserInfoBody) {


        // Sends the ImproveUserInfoBody; a successful reply is cast to RiskResp and passed with
        // true.
        addNetworkObservable(apiStores.submitImproveUserInfo(improveUserInfoBody), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess())
                    mView.onSubmitImproveUserInfo((RiskResp) httpResponse.getData(), true);
            }

            @Override
            public void onResponseCodeError(int code, String message) {
                super.onResponseCodeError(code, message);

                // This mirrors getIfNeedCollectInfo: a null risk result and false.
                mView.onSubmitImproveUserInfo(null, false);
            }
        });
    }

    //个人资料提交
    public void submitFinanceInfo(SubmitFinanceInfoBody submitFinanceInfoBody) {
        // onSubmitFinanceInfo has no flag, so null is its only failure signal; a successful reply
        // whose data is null looks the same to the view.
        addNetworkObservable(apiStores.submitFinanceInfo(submitFinanceInfoBody), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess())
                    mView.onSubmitFinanceInfo(httpResponse.getData());
            }

            @Override
            public void onResponseCodeError(int code, String message) {
                super.onResponseCodeError(code, message);

                // The superclass handler has already run, so null is the only thing this adds for
                // the view.
                mView.onSubmitFinanceInfo(null);
            }
        });
    }
}
