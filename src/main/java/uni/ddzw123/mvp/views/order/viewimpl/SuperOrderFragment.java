/*
 * Lists one state's orders with pull-to-refresh and paging, and runs each row's action. List state
 * lives in page and requestedPage: reload and onLoadMore set requestedPage and call the presenter,
 * and the getOrderList callback replaces or appends the rows and then records the page. Renting is
 * a chain of presenter calls and callbacks, all keyed by mOrderNo: face-check string, face check
 * page, result asked in onResume, server freeze, countdown dialog, then the Alipay freeze. Every
 * failure in the chain shows a two-second tip and reloads the list. Other rows open a payment
 * link, a logistics dialog, a merchant page or a customer-service chat.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpFragment;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.OrderListResp;
import uni.ddzw123.mvp.model.OuterGoodsDetailResp;
import uni.ddzw123.mvp.views.order.iview.ISuperOrder;
import uni.ddzw123.mvp.views.order.presenter.SuperOrderPresenter;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.dialog.FaceVerifyTipDialog;
import uni.ddzw123.utils.dialog.LogisticDialog;
import uni.ddzw123.utils.qiyu.UnicornManager;

/**
 * One order tab of Order2Activity: the orders of one state (99 = all), 15 a page. Each row offers
 * the action of its state, as the order detail does, and opens the detail when tapped.
 */
public class SuperOrderFragment extends MvpFragment<SuperOrderPresenter> implements ISuperOrder, OnRefreshLoadMoreListener {

    /**
     * A page with fewer rows than this ends paging.
     */
    private static final int PAGE_SIZE = 15;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView orderRv;

    /**
     * Order state filter read from the "type" argument; 99 when none is given.
     */
    private int type;
    /**
     * Last page whose answer arrived; onLoadMore asks for the one after it.
     */
    private int page = 1;
    /**
     * The page asked for last; its answer replaces the list (page 1) or is added to it.
     */
    private int requestedPage = 1;
    private OrderAdapter orderAdapter;
    /**
     * Order that the running action belongs to. doOperation sets it and every callback in the
     * chain reads it, so a new row action replaces it.
     */
    private String mOrderNo;
    /**
     * True from the moment the face check page is opened until the next onResume asks for its
     * result.
     */
    private boolean isFaceVerifing;
    private String failTitle = "下单失败";
    /**
     * Reused while shown, and nulled when its delayed close runs, so the next tip builds a new
     * one.
     */
    private FaceVerifyTipDialog verifyTipDialog;
    private FaceVerifyTipDialog noApiOrderTipDialog;
    /**
     * Countdown dialog shown before the Alipay freeze; closed by onAlipayFreezeResult.
     */
    private Dialog aliAuthDialog;
    /**
     * Countdown subscription, disposed by the dialog button and in onDestroy.
     */
    private Disposable authDisposable;
    private LogisticDialog logisticDialog;

    /**
     * The type goes through the arguments bundle, so it is still there when the fragment is
     * recreated.
     */
    public static SuperOrderFragment newInstance(int type) {
        SuperOrderFragment fragment = new SuperOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SuperOrderPresenter createPresenter() {
        return new SuperOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_super_order;
    }

    @Override
    protected int setErrorViewId() {
        return R.layout.error_layout;
    }

    @Override
    protected void init() {
        type = getArguments() == null ? 99 : getArguments().getInt("type", 99);
        orderRv.setLayoutManager(new LinearLayoutManager(mContext));
        orderAdapter = new OrderAdapter(null);
        orderRv.setAdapter(orderAdapter);
        // Empty view the adapter shows when there are no rows; its button closes the host
        // activity.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.empty_order_layout, null);
        ((TextView) empty.findViewById(R.id.tv_empty_desc)).setText("暂时没有相关订单");
        empty.findViewById(R.id.go_home).setOnClickListener(v -> requireActivity().finish());
        orderAdapter.setEmptyView(empty);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            // The position indexes the adapter's current data, so it matches the tapped row.
            intent.putExtra("orderNo", orderAdapter.getData().get(position).order_no);
            ActivityUtils.startActivity(intent);
        });
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListResp.OrderItem item = orderAdapter.getData().get(position);
            if (view.getId() == R.id.tv_operation) {
                doOperation(item);
            } else if (view.getId() == R.id.tv_contact) {
                // State 0 rows get the WeChat customer-service chat, whose link comes from the
                // presenter; other states open UnicornManager.
                if (item.state == 0) {
                    mvpPresenter.getWechatServer();
                } else {
                    new UnicornManager(mContext);
                }
            }
        });
        refresh.setOnRefreshLoadMoreListener(this);
        // First page load. The answer reaches getOrderList with requestedPage 1, so it replaces
        // the list.
        mvpPresenter.getOrderList(type, requestedPage);
    }

    /**
     * Same rules as the order detail: 0 rents (merchant page for type 2, freeze when the face
     * check is done, else face check first), 16 shows the logistics, the others open the payment
     * link.
     */
    private void doOperation(OrderListResp.OrderItem item) {
        // Stored before branching because each branch's answer arrives later, in a callback that
        // reads mOrderNo.
        mOrderNo = item.order_no;
        switch (item.state) {
            case 0:
                // Type 2 orders are placed with the merchant: a tip is shown first, then the
                // merchant's page is opened.
                if (item.type == 2) {
                    showNoApiOrderTipDialog(item.tenant_name);
                } else if (TextUtils.equals("1", item.face_recognition_state)) {
                    mvpPresenter.serverFreezeMoney(mOrderNo);
                } else {
                    mvpPresenter.getFaceVerifyString(mOrderNo, "toBeComplete");
                }
                break;
            case 16:
                // A second tap while the logistics dialog is up does not stack another one.
                if (logisticDialog != null && logisticDialog.isShowing()) return;
                logisticDialog = new LogisticDialog(mContext, mOrderNo);
                logisticDialog.show();
                break;
            default:
                // States 5, 10 and 25 reach here from the row button; the link comes back in
                // getUrl.
                mvpPresenter.getUrl(mOrderNo);
                break;
        }
    }

    private void reload() {
        // Back to page 1 with paging reopened, since an earlier short page had turned load-more
        // off.
        requestedPage = 1;
        refresh.resetNoMoreData();
        mvpPresenter.getOrderList(type, requestedPage);
    }

    @OnClick(R.id.click_again)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.click_again) {
            reload();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Built from page, not requestedPage, so a failed load never skips a page. With page 2
        // loaded this asks for 3; if that fails, page stays 2 and the next pull asks for 3 again.
        requestedPage = page + 1;
        mvpPresenter.getOrderList(type, requestedPage);
    }

    @Override
    public void showError() {
        super.showError();
        // Both indicators are stopped because the failed request may have been a refresh or a
        // load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // A failure while rows are shown keeps them; the error view only replaces an empty list.
        if (orderAdapter.getData().size() == 0) {
            showErrorView();
        }
    }

    @Override
    public void getOrderList(List<OrderListResp.OrderItem> list) {
        refresh.finishRefresh();
        // Page 1 answers replace the rows, even when null or empty; later pages append and ignore
        // a null answer.
        if (requestedPage == 1) {
            orderAdapter.setNewInstance(list);
        } else if (list != null) {
            orderAdapter.addData(list);
        }
        // Recorded only when an answer arrives, after its rows are in.
        page = requestedPage;
        // Worked: 15 rows keeps load-more on for page + 1; 7 rows or null ends it until the next
        // reload.
        if (list == null || list.size() < PAGE_SIZE) {
            refresh.finishLoadMoreWithNoMoreData();
        } else {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void getUrl(String url) {
        // Answer to the getUrl request from doOperation; the link is opened with Utils.jumpAliPay.
        Utils.jumpAliPay(mContext, url);
    }

    @Override
    public void onGetVerifyString(boolean isSuccess, GetFaceVerifyStringResp resp, String message) {
        if (!isSuccess) {
            // A failed step is shown and the list reloaded, so the row shows the order's current
            // state.
            showVerifyTipDialog(false, failTitle, message, false);
            reload();
            return;
        }
        // Set before leaving the screen so that onResume knows to ask for the result.
        isFaceVerifing = true;
        Utils.jumpAliFaceVerify(requireActivity(), resp.certify_url);
    }

    @Override
    public void onFaceVerifyResult(boolean isSuccess, int code, String message) {
        if (!isSuccess) {
            showVerifyTipDialog(false, failTitle, message, false);
            reload();
            return;
        }
        showVerifyTipDialog(true, "扫脸成功", null, false);
        // The freeze is asked for after the two seconds the success tip stays up.
        orderRv.postDelayed(() -> mvpPresenter.serverFreezeMoney(mOrderNo), 2000);
    }

    @Override
    public void onServerFreezeMoney(boolean isSuccess, FreezeMoneyResp data, int code, String message) {
        // Only a non-null order_str can be handed on; anything else counts as failure.
        if (isSuccess && data != null && data.order_str != null) {
            showAliFreeDepositAssess(data.order_str);
        } else {
            showVerifyTipDialog(false, failTitle, message, false);
            reload();
        }
    }

    @Override
    public void onAlipayFreezeResult(boolean isSuccess, String message) {
        // Closes the countdown dialog, which the user cannot cancel.
        if (aliAuthDialog != null) aliAuthDialog.dismiss();
        if (isSuccess) {
            // A success tip with jumpSucc set, so the success page opens when the tip closes.
            showVerifyTipDialog(true, "已下单", "如审核未通过，可选择其他商家进行下单，总有一家可通过", true);
        } else {
            showVerifyTipDialog(false, failTitle, message, false);
        }
        // Both outcomes reload the list to show the orders as the server now reports them.
        reload();
    }

    @Override
    public void onGetOuterGoodsDetail(OuterGoodsDetailResp resp) {
        // Answer to the merchant-page request from showNoApiOrderTipDialog; an empty url does
        // nothing.
        if (resp != null && !TextUtils.isEmpty(resp.url)) {
            Utils.jumpAliPay(mContext, resp.url);
        }
    }

    @Override
    public void onGetWechatServerUrl(String url) {
        // Sends an open-customer-service-chat request carrying the given link; below the version
        // check only a toast is shown.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        // 微信客服功能所需的最低 SDK 版本
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECHAT_CORP_ID";//企业ID
            req.url = url;//微信客服链接
            api.sendReq(req);
        } else {
            ToastUtils.showShort("当前微信版本过低，请升级微信");
        }
    }

    /**
     * Closes itself after 2 s; with jumpSucc the success page of the order opens then.
     */
    private void showVerifyTipDialog(boolean isSuccess, String tip, String desc, boolean jumpSucc) {
        // Created lazily and reused while on screen, so a tip arriving during another one only
        // changes the icon and text.
        if (verifyTipDialog == null) verifyTipDialog = new FaceVerifyTipDialog(mContext);
        if (!verifyTipDialog.isShowing()) verifyTipDialog.show();
        int icon = isSuccess ? R.mipmap.dialog_icon_tip_right : R.mipmap.dialog_icon_tip_fail;
        // Without a description, only the icon and title are set.
        if (!TextUtils.isEmpty(desc)) {
            verifyTipDialog.setTip(icon, tip, desc);
        } else {
            verifyTipDialog.setTip(icon, tip);
        }
        // The order number is captured now, so the success page gets this tip's order even if
        // mOrderNo changes during the two seconds.
        String orderNo = mOrderNo;
        orderRv.postDelayed(() -> {
            // If the dialog was already closed, for example in onDestroy, nothing happens and no
            // success page opens.
            if (verifyTipDialog != null && verifyTipDialog.isShowing()) {
                verifyTipDialog.dismiss();
                verifyTipDialog = null;
                if (jumpSucc) {
                    Intent intent = new Intent(mContext, OrderSuccessActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    ActivityUtils.startActivity(intent);
                }
            }
        }, 2000);
    }

    private void showNoApiOrderTipDialog(String tenantName) {
        if (noApiOrderTipDialog == null) noApiOrderTipDialog = new FaceVerifyTipDialog(mContext);
        // Taps while the tip is up are ignored.
        if (noApiOrderTipDialog.isShowing()) return;
        noApiOrderTipDialog.show();
        noApiOrderTipDialog.setTip(R.mipmap.dialog_icon_tip_smile, "温馨提示", "前往商家下单审核未通过，可选择其他商家下单，总有一家可通过");
        // Replaces the dialog's content text with a white lead-in and ending around the merchant
        // name in blue; a null name is left out.
        SpanUtils.with(noApiOrderTipDialog.getContentView())
                .append("正在跳转 ").setForegroundColor(Color.parseColor("#FFFFFF"))
                .append(tenantName == null ? "" : tenantName).setForegroundColor(Color.parseColor("#2EA5FF"))
                .append(" 为您提供服务，如下单审核未通过，可返回APP选择其他商家下单").setForegroundColor(Color.parseColor("#FFFFFF"))
                .create();
        orderRv.postDelayed(() -> {
            // The merchant page is only requested if the tip is still up after two seconds.
            if (noApiOrderTipDialog != null && noApiOrderTipDialog.isShowing()) {
                noApiOrderTipDialog.dismiss();
                noApiOrderTipDialog = null;
                mvpPresenter.getOuterGoodsDetailUrl(mOrderNo);
            }
        }, 2000);
    }

    /**
     * Counts down 3 s, then hands the freeze string to Alipay; the button does it at once.
     */
    private void showAliFreeDepositAssess(String orderInfo) {
        // A new dialog is built on each call, and the previous field value is dropped.
        aliAuthDialog = new Dialog(mContext, R.style.light_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.confirm_free_deposit_assess_dialog, null);
        TextView tvJumpAssess = view.findViewById(R.id.tv_jump_assess);
        tvJumpAssess.setOnClickListener(v -> {
            // Stops the countdown first, so its completion does not start a second freeze.
            authDisposable.dispose();
            mvpPresenter.doAlipayFreezeMoney(orderInfo);
        });
        // Worked: intervalRange emits 1, 2, 3 at 0, 1 and 2 s, so the label reads 2, 1, 0 seconds;
        // completion then sets "确定" and starts the freeze.
        authDisposable = Flowable.intervalRange(1, 3, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(v -> tvJumpAssess.setText(String.format(Locale.ENGLISH, "确定(%d秒后自动跳转)", 3 - v)))
                .doOnComplete(() -> {
                    tvJumpAssess.setText("确定");
                    mvpPresenter.doAlipayFreezeMoney(orderInfo);
                }).subscribe();
        aliAuthDialog.setContentView(view);
        // Not cancellable, so only onAlipayFreezeResult or onDestroy closes it.
        aliAuthDialog.setCancelable(false);
        aliAuthDialog.show();
        Window window = aliAuthDialog.getWindow();
        // The window is sized after show. Width is 5/6 of the app screen, e.g. 1080 px gives 900
        // px.
        window.setLayout(ScreenUtils.getAppScreenWidth() * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the face check: ask once for its result.
        if (isFaceVerifing && mOrderNo != null) {
            isFaceVerifing = false;
            mvpPresenter.getFaceVerifyResult(mOrderNo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (authDisposable != null) authDisposable.dispose();
        if (aliAuthDialog != null && aliAuthDialog.isShowing()) aliAuthDialog.dismiss();
        if (verifyTipDialog != null && verifyTipDialog.isShowing()) verifyTipDialog.dismiss();
        if (noApiOrderTipDialog != null && noApiOrderTipDialog.isShowing()) noApiOrderTipDialog.dismiss();
        if (logisticDialog != null && logisticDialog.isShowing()) logisticDialog.dismiss();
    }

    /**
     * Row adapter. Registering the two action views as child click targets is what routes their
     * taps to the child click listener set in init.
     */
    private static class OrderAdapter extends BaseQuickAdapter<OrderListResp.OrderItem, BaseViewHolder> {

        OrderAdapter(List<OrderListResp.OrderItem> data) {
            super(R.layout.order_list_item, data);
            addChildClickViewIds(R.id.tv_operation, R.id.tv_contact);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, OrderListResp.OrderItem item) {
            Utils.loadRoundImage(getContext(), item.tenant_logo, (ImageView) helper.getView(R.id.iv_tenant_logo), ImageType.CATEGORY);
            // The SKU cover is preferred; the item cover is the fallback when it is empty.
            Utils.loadRoundImage(getContext(), TextUtils.isEmpty(item.sku_cover) ? item.cover : item.sku_cover,
                    (ImageView) helper.getView(R.id.iv_cover), ImageType.PRODUCT);
            // The contact label depends on state (0 gets the WeChat service text), and the button
            // is hidden for state 45; the introduction line is hidden when empty.
            helper.setText(R.id.tv_tenant_name, item.tenant_name)
                    .setText(R.id.tv_state_name, item.state_name)
                    .setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_created_at, item.created_at)
                    .setText(R.id.tv_amount, "首期 ¥" + item.down_payment_amount)
                    .setText(R.id.tv_introduction, item.introduction)
                    .setGone(R.id.tv_introduction, TextUtils.isEmpty(item.introduction))
                    .setText(R.id.tv_contact, item.state == 0 ? "专属微信客服" : "联系商家")
                    .setGone(R.id.tv_contact, item.state == 45);
            String operation = null;
            // Only states 0, 5, 10, 16 and 25 get an action; any other state leaves operation null
            // and the button hidden.
            switch (item.state) {
                case 0:
                    operation = "去租赁";
                    break;
                case 10:
                    operation = "去支付";
                    break;
                case 5:
                    operation = "取消订单";
                    break;
                case 16:
                    operation = "查看物流";
                    break;
                case 25:
                    operation = "去还款";
                    break;
            }
            helper.setText(R.id.tv_operation, operation).setGone(R.id.tv_operation, operation == null);
        }
    }
}
