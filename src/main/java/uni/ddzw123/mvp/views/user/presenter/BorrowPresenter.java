/*
 * Fetches borrow info and sends a borrowBuriedPoint report through apiStores, queueing each call
 * with addNetworkObservable. Successful payloads go to the IBorrow view; both handlers call
 * nothing when isSuccess() is false.
 */
package uni.ddzw123.mvp.views.user.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.BorrowInfoResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.views.user.iview.IBorrow;

public class BorrowPresenter extends BasePresenter<IBorrow> {


    public BorrowPresenter(IBorrow iBorrow) {
        super(iBorrow);
    }


    public void getBorrowInfo() {
        addNetworkObservable(apiStores.getBorrowInfo(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // The data is cast to BorrowInfoResp, so any other payload type from getBorrowInfo
                // would throw ClassCastException here.
                if (httpResponse.isSuccess())
                    mView.onGetBorrowInfo((BorrowInfoResp) httpResponse.getData());
            }
        });
    }

    public void borrowBuriedPoint(String resource_id, String partner_id, String jump_link) {
        // The three arguments pass to borrowBlurPointReport in the same order, and the view
        // receives the data object uncast.
        addNetworkObservable(apiStores.borrowBlurPointReport(resource_id, partner_id, jump_link), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess())
                    mView.onBorrowBuriedPoint(httpResponse.getData());
            }

        });
    }
}
