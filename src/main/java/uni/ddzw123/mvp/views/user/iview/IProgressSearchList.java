/*
 * Single callback that delivers the order list from a phone query to the view.
 */
package uni.ddzw123.mvp.views.user.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.QueryOrderItem;

public interface IProgressSearchList extends BaseView {
    void onPhoneQueryOrder(List<QueryOrderItem> mOrderItemList);
}
