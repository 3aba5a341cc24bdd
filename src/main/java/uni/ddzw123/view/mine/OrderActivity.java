/*
 * Shows the user's orders page by page, filtered by a horizontal row of status tabs. The tab
 * index, from the launching intent or a tap, selects a status from typeStatuses, and each load,
 * refresh and load-more sends that status with page and pageSize through getViewCallback to the
 * presenter's model. onOrdersLoaded replaces the orders list on page 1 and appends on later pages.
 * When a later page fails or comes back empty, it moves page back. Tapping an order requests its
 * detail, and a successful detail opens its link.
 */
package uni.ddzw123.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.launch.LaunchManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.adapter.OrderAdapter;
import app.common.adapter.OrderTypeAdapter;
import app.common.contract.OrderCallback;
import app.common.presenter.OrderPresenter;
import app.core.util.AppFlags;
import app.core.util.AppUtils;

import app.core.adapter.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.bean.OrderDetailBean;
import uni.ddzw123.bean.OrderListBean;

@SuppressLint({"NewApi"})
public class OrderActivity extends BaseActivity<OrderPresenter, OrderCallback> {

    @BindView(R.id.a_order_title_box)
    public RelativeLayout mLayoutContent;
    @BindView(R.id.a_order_data)
    public LinearLayout mLayoutData;
    @BindView(R.id.a_order_no_data)
    public LinearLayout mLayoutNoData;
    @BindView(R.id.a_order_refresh)
    public SmartRefreshLayout mRvContent;
    @BindView(R.id.a_order_tabs)
    public RecyclerView mRvType;
    @BindView(R.id.a_order_list)
    public RecyclerView mRvTypeContent;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    // Tab labels; indexes line up with typeStatuses, so both arrays must keep the same 11 entries
    // in the same order.
    public String[] typeNames = {"全部订单", "未完成", "待审核", "待支付", "待收货", "租用中", "待归还", "已完成", "已逾期", "订单取消", "审核拒绝"};
    public OrderAdapter orderAdapter;
    public OrderTypeAdapter typeAdapter;
    // Same list object given to orderAdapter; onOrdersLoaded changes it in place and then calls
    // notifyDataSetChanged.
    public List<OrderListBean.DataBean> orders = new ArrayList<>();
    // 1-based number of the page last requested; raised before a load-more and lowered again by
    // decrementPage when that page brings nothing.
    public int page = 1;
    public int pageSize = 10;
    // order status sent to the server for each tab in typeNames
    public int[] typeStatuses = {-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    public int selectedType = 0;

    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.a_order_back) {
            finish();
        }
    }

    @Override
    public void initViews() {
        this.mTvTitle.setText("我的订单");
        this.mLayoutContent.setBackgroundColor(AppUtils.getColor(this, R.color.a_order_title_bg));
        initTypeList();
        initContentList();
        // The intent extra index, default 0, must lie within 0 to 10, or the typeStatuses lookup
        // below throws.
        this.selectedType = getIntent().getIntExtra("index", 0);
        this.mRvType.scrollToPosition(this.selectedType);
        this.typeAdapter.setSelectedPosition(this.selectedType);
        getViewCallback().loadOrders(this, this.typeStatuses[this.selectedType], this.page, this.pageSize);
        this.mRvContent.setEnableAutoLoadMore(true);
        // Pull-to-refresh restarts from page 1; AppFlags.isLoading is cleared before each refresh
        // or load-more request.
        this.mRvContent.setOnRefreshListener(refreshLayout -> {
            AppFlags.isLoading = false;
            this.page = 1;
            getViewCallback().loadOrders(OrderActivity.this, OrderActivity.this.typeStatuses[OrderActivity.this.selectedType], OrderActivity.this.page, OrderActivity.this.pageSize);
        });
        this.mRvContent.setOnLoadMoreListener(refreshLayout -> {
            AppFlags.isLoading = false;
            // page is raised before the request so the reply handler can tell page 1 from later
            // pages; for example page goes from 1 to 2, and an empty page-2 reply brings it back
            // to 1.
            this.page++;
            getViewCallback().loadOrders(OrderActivity.this, OrderActivity.this.typeStatuses[OrderActivity.this.selectedType], OrderActivity.this.page, OrderActivity.this.pageSize);
        });
    }

    // New anonymous callback on each call; request methods forward to the model, and the rest
    // update this screen.
    public OrderCallback getViewCallback() {
        return new OrderCallback() {
            @Override
            public final void onRefreshFinished() {
                AppUtils.finishRefresh(OrderActivity.this.mRvContent);
            }

            @Override
            public final void loadOrderDetail(Context context, int orderId) {
                OrderActivity.this.presenter.getModel().loadOrderDetail(context, orderId);
            }

            @Override
            public final void loadOrders(Context context, int status, int page, int pageSize) {
                OrderActivity.this.presenter.getModel().loadOrders(context, status, page, pageSize);
            }

            @Override
            public final void onOrderDetailLoaded(OrderDetailBean orderDetailBean) {
                // A success needs both state 0 and non-null data; anything else shows msg.
                if (orderDetailBean.state == 0 && orderDetailBean.data != null) {
                    AppUtils.openUrl(OrderActivity.this, orderDetailBean.data.link);
                } else {
                    OrderActivity activity = OrderActivity.this;
                    OrderActivity.showMessage(activity, orderDetailBean.msg);
                }
            }

            @Override
            public final void onOrdersLoaded(OrderListBean orderListBean) {
                // A non-zero state leaves the list as it was and steps back a page raised by load-more.
                if (orderListBean.state == 0) {
                    // A state-0 reply needs non-null data, since addAll throws on null.
                    if (OrderActivity.getPage(OrderActivity.this) == 1) {
                        OrderActivity.getOrders(OrderActivity.this).clear();
                        OrderActivity.getOrders(OrderActivity.this).addAll(orderListBean.data);
                        // With an empty first page the adapter is not notified; the list area is
                        // hidden and the no-data view is shown instead.
                        if (OrderActivity.getOrders(OrderActivity.this).size() > 0) {
                            OrderActivity.this.mLayoutNoData.setVisibility(View.GONE);
                            OrderActivity.this.mLayoutData.setVisibility(View.VISIBLE);
                            OrderActivity.getOrderAdapter(OrderActivity.this).notifyDataSetChanged();
                        } else {
                            OrderActivity.this.mLayoutNoData.setVisibility(View.VISIBLE);
                            OrderActivity.this.mLayoutData.setVisibility(View.GONE);
                        }
                    } else if (orderListBean.data.size() > 0) {
                        OrderActivity.getOrders(OrderActivity.this).addAll(orderListBean.data);
                        OrderActivity.getOrderAdapter(OrderActivity.this).notifyDataSetChanged();
                    } else {
                        // nothing more to load, step back to the last page that had data
                        OrderActivity.decrementPage(OrderActivity.this);
                    }
                    OrderActivity orderActivity = OrderActivity.this;
                    // Runs after every state-0 reply, passing the refresh layout the number of
                    // loaded orders and the page size.
                    AppUtils.updateLoadState(orderActivity.mRvContent, OrderActivity.getOrders(orderActivity).size(), OrderActivity.getPageSize(OrderActivity.this));
                } else if (OrderActivity.getPage(OrderActivity.this) > 1) {
                    OrderActivity.decrementPage(OrderActivity.this);
                }
            }
        };
    }

    public final void initContentList() {
        // A one-column vertical grid, so orders stack like a plain list.
        this.mRvTypeContent.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        this.orderAdapter = new OrderAdapter(this, this.mRvTypeContent, this.orders);
        this.mRvTypeContent.setAdapter(this.orderAdapter);
        this.mRvTypeContent.addItemDecoration(new SpaceItemDecoration(this, 10, 0, 20, 20));
        // The click position indexes orders directly to get the order_id for the detail request.
        this.orderAdapter.setOnItemClickListener((view, itemView, i) -> {
            getViewCallback().loadOrderDetail(OrderActivity.this, OrderActivity.this.orders.get(i).order_id);
        });
    }

    public final void initTypeList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mRvType.setLayoutManager(linearLayoutManager);
        this.typeAdapter = new OrderTypeAdapter(this, this.mRvType, this.typeNames);
        this.mRvType.setAdapter(this.typeAdapter);
        // Switching tab resets page to 1 and loads the new status; the old orders stay on screen
        // until the reply replaces them.
        this.typeAdapter.setOnItemClickListener((view, itemView, i) -> {
            this.selectedType = i;
            this.typeAdapter.setSelectedPosition(i);
            this.page = 1;
            getViewCallback().loadOrders(OrderActivity.this, OrderActivity.this.typeStatuses[OrderActivity.this.selectedType], OrderActivity.this.page, OrderActivity.this.pageSize);
        });
    }

    // Post-decrement: returns the page before it was lowered, so 3 returns 3 and leaves page at 2.
    public static int decrementPage(OrderActivity orderActivity) {
        int i = orderActivity.page;
        orderActivity.page = i - 1;
        return i;
    }

    public static int getPageSize(OrderActivity orderActivity) {
        return orderActivity.pageSize;
    }

    public static int getPage(OrderActivity orderActivity) {
        return orderActivity.page;
    }

    public static void showMessage(OrderActivity orderActivity, String str) {
        orderActivity.toast(str);
    }

    public static OrderAdapter getOrderAdapter(OrderActivity orderActivity) {
        return orderActivity.orderAdapter;
    }

    public static List getOrders(OrderActivity orderActivity) {
        return orderActivity.orders;
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a2_activity_order;
    }

    @Override
    public void releaseResources() {
    }

    // onStart, onStop, onCreate and onRestart report the page event to LaunchManager before
    // calling super; onResume reports after super and passes false.
    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle bundle) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }
}
