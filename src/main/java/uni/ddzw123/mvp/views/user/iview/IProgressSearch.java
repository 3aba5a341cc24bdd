/*
 * Callbacks for ProgressSearchPresenter: the order list found by phone, the saved query phone
 * info, and the true or false outcomes of deleting a phone and of sending the query SMS.
 */
package uni.ddzw123.mvp.views.user.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.QueryOrderItem;
import uni.ddzw123.mvp.model.QueryPhoneInfoResp;

public interface IProgressSearch extends BaseView {
    void onPhoneQueryOrder(List<QueryOrderItem> mOrderItemList);

    void onGetQueryPhoneInfo(QueryPhoneInfoResp queryPhoneInfoResp);

    void onDeleteQueryPhone(Boolean data);

    void onQueryOrderSendSms(Boolean data);

}
