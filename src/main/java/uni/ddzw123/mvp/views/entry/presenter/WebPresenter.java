/*
 * Loads repayment details for the web screen: getBorrowBackInfo sends the id to
 * apiStores.getBorrowBackInfo and, only when response.isSuccess() holds, passes the returned
 * BorrowBackResp to mView.onGetBorrowBackInfo.
 */
package uni.ddzw123.mvp.views.entry.presenter;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.BorrowBackResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.views.entry.iview.IWeb;

/**
 * 网页页面的网络请求数据的Presenter
 */

public class WebPresenter extends BasePresenter<IWeb> {

    public WebPresenter(IWeb view) {
        super(view);
    }

    //还款信息
    public void getBorrowBackInfo(String id) {
        // The id is sent unchanged; nothing here checks it for null or empty.
        addNetworkObservable(apiStores.getBorrowBackInfo(id), new BaseObserver<BorrowBackResp>(mView) {
            @Override
            public void onResponseSuccess(HttpResponse<BorrowBackResp> response) {
                if (response.isSuccess()) {
                    mView.onGetBorrowBackInfo(response.getData());
                }
            }
        });
    }
}
