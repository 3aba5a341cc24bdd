package app.common.contract;

import android.content.Context;

import uni.ddzw123.bean.OrderDetailBean;
import uni.ddzw123.bean.OrderListBean;

/**
 * The user's orders by status, and the link of one order.
 */
public interface OrderCallback {
    void onRefreshFinished();

    void loadOrderDetail(Context context, int orderId);

    void loadOrders(Context context, int status, int page, int pageSize);

    void onOrderDetailLoaded(OrderDetailBean orderDetailBean);

    void onOrdersLoaded(OrderListBean orderListBean);
}
