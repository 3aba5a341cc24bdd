/*
 * Loads one page of the user's orders for a status, and the detail of one order, and passes each
 * reply to the order activity's view callback.
 */
package app.common.presenter;

import android.content.Context;

import app.core.presenter.Requests;
import h.a.e.BasePresenter;
import uni.ddzw123.view.mine.OrderActivity;

/**
 * The user's orders by status, and the link of one order.
 */
public class OrderPresenter extends BasePresenter<OrderActivity> {

    public OrderPresenter getModel() {
        return this;
    }

    public void loadOrders(Context context, int status, int page, int size) {
        Requests.send(context, this, Requests.api(context).orders(status, page, size), bean -> {
            // A non-zero state, missing data or a failed request calls onRefreshFinished instead
            // of onOrdersLoaded, so the refresh still ends when no list arrives.
            if (bean.state == 0 && bean.data != null) {
                getView().getViewCallback().onOrdersLoaded(bean);
            } else {
                getView().getViewCallback().onRefreshFinished();
            }
        }, () -> getView().getViewCallback().onRefreshFinished());
    }

    public void loadOrderDetail(Context context, int orderId) {
        Requests.send(context, this, Requests.api(context).orderDetail(orderId),
                bean -> getView().getViewCallback().onOrderDetailLoaded(bean), null);
    }
}
