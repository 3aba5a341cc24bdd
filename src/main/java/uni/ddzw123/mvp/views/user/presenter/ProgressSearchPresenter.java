/*
 * Backs the order progress search. getQueryPhoneInfo loads saved query phone info,
 * queryOrderSendSms asks for a code for a phone, phoneQueryOrder fetches orders by phone, code and
 * flag, and deleteQueryPhone removes a phone. The two lookups forward data only when isSuccess()
 * is true, while delete and SMS always forward isSuccess() as a Boolean.
 */
package uni.ddzw123.mvp.views.user.presenter;

import java.util.List;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.QueryOrderItem;
import uni.ddzw123.mvp.model.QueryPhoneInfoResp;
import uni.ddzw123.mvp.views.user.iview.IProgressSearch;

public class ProgressSearchPresenter extends BasePresenter<IProgressSearch> {

    public ProgressSearchPresenter(IProgressSearch iProgressSearch) {
        super(iProgressSearch);
    }

    public void getQueryPhoneInfo() {
        addNetworkObservable(apiStores.getQueryPhoneInfo(), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // Data is cast to QueryPhoneInfoResp; nothing reaches the view when isSuccess() is
                // false.
                if (httpResponse.isSuccess())
                    mView.onGetQueryPhoneInfo((QueryPhoneInfoResp) httpResponse.getData());
            }
        });
    }

    public void deleteQueryPhone(String phone) {
        addNetworkObservable(apiStores.deleteQueryPhone(phone), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // Both outcomes reach the view, so false arrives whenever a completed response has
                // isSuccess() false.
                mView.onDeleteQueryPhone(httpResponse.isSuccess());
            }
        });
    }

    public void queryOrderSendSms(String phone) {
        addNetworkObservable(apiStores.queryOrderSendSms(phone), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // As with delete, the view always gets the boolean outcome, never response data.
                mView.onQueryOrderSendSms(httpResponse.isSuccess());
            }
        });
    }


    /**
     * Same request and handling as ProgressSearchListPresenter.phoneQueryOrder; the flag passes
     * through unchanged.
     */
    public void phoneQueryOrder(String phone, String code, int flag) {
        addNetworkObservable(apiStores.phoneQueryOrder(phone, code, flag), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // The cast is unchecked: only List is verified at runtime, so a wrong element type
                // surfaces later, when items are read.
                if (httpResponse.isSuccess())
                    mView.onPhoneQueryOrder((List<QueryOrderItem>) httpResponse.getData());
            }
        });
    }

}
