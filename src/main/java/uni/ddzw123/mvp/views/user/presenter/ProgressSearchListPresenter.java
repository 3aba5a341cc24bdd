/*
 * Runs one order query by phone, code and flag and hands the list to the IProgressSearchList view
 * when isSuccess() is true. The request and handling match
 * ProgressSearchPresenter.phoneQueryOrder.
 */
package uni.ddzw123.mvp.views.user.presenter;

import java.util.List;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.QueryOrderItem;
import uni.ddzw123.mvp.views.user.iview.IProgressSearchList;

public class ProgressSearchListPresenter extends BasePresenter<IProgressSearchList> {

    public ProgressSearchListPresenter(IProgressSearchList iProgressSearchList) {
        super(iProgressSearchList);
    }

    public void phoneQueryOrder(String phone, String code, int flag) {
        // The flag int passes to phoneQueryOrder unchanged alongside the phone and code strings.
        addNetworkObservable(apiStores.phoneQueryOrder(phone, code, flag), new BaseObserver(mView) {

            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // The cast to List<QueryOrderItem> is unchecked: at runtime only List itself is
                // verified, not the element type.
                if (httpResponse.isSuccess())
                    mView.onPhoneQueryOrder((List<QueryOrderItem>) httpResponse.getData());
            }
        });
    }
}
