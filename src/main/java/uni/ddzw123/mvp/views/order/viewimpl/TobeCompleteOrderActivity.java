/*
 * Shows the user's pending rental orders and moves a chosen order through placement: a tap either
 * hands off to the tenant's own page, starts face verification, or goes straight to a deposit
 * freeze. The presenter does the network work and answers through the ITobeCompleteOrder
 * callbacks, so each step's result arrives in its own method, which then starts the next step.
 * mOrderNo carries the order being worked on across these callbacks, and isFaceVerifing links
 * leaving for face verification with the result check made in onResume. Two adapters render the
 * list: an expandable one for several orders and a detailed one when exactly one order comes back.
 * Timed tip dialogs report each success or failure, and the list is reloaded after failures.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.CreateOrderResp;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.OuterGoodsDetailResp;
import uni.ddzw123.mvp.model.TobeCompleteItemBean;
import uni.ddzw123.mvp.views.order.iview.ITobeCompleteOrder;
import uni.ddzw123.mvp.views.order.presenter.TobeCompleteOrderPresenter;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.decoration.SpaceItemDec;
import uni.ddzw123.utils.dialog.FaceVerifyTipDialog;
import uni.ddzw123.utils.textview.MarqueeTextView;

/**
 * Acts as the view for TobeCompleteOrderPresenter and as the pull-to-refresh listener of the
 * refresh layout. Every order flow begins in one of three places: a list button, the tenant-tips
 * dialog, or the exit dialog.
 */
public class TobeCompleteOrderActivity extends MvpActivity<TobeCompleteOrderPresenter> implements ITobeCompleteOrder, OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView toBeCompleteRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.mtv_notify)
    MarqueeTextView mtvNotify;


    /**
     * Bottom dialog shown on back or on the toolbar's left icon. It offers the first order that
     * can still be placed before the screen closes.
     */
    private Dialog exitDialog;
    /**
     * Adapter for the normal list. It also holds the data that initExitDialog reads, even while
     * the one-order adapter is attached.
     */
    private ToBeCompleteOrderAdapter myAdapt;
    /**
     * Countdown dialog shown before the deposit-freeze payment call. It is replaced each time
     * showAliFreeDepositAssess runs.
     */
    private Dialog aliAuthDialog;
    /**
     * Shared result tip. It is set to null by its own delayed close, so the next call builds a
     * fresh one.
     */
    private FaceVerifyTipDialog verifyTipDialog;
    /**
     * Tip shown before handing off to a type 2 order's tenant page. Like the result tip, it is set
     * to null by its own delayed close.
     */
    private FaceVerifyTipDialog noApiOrderTipDialog;
    /**
     * Dialog listing the tenants passed in the intent. It is shown at most once for each activity,
     * as guarded by hasShown.
     */
    private Dialog orderTipsDialog;

    /**
     * Empty-list view, inflated once in init and attached to myAdapt whenever the server returns
     * no orders.
     */
    private View empty;
    /**
     * Created afresh each time the list comes back with exactly one order.
     */
    private ToBeCompleteOneOrderAdapter mOneAdapter;

    /**
     * Title used by every failure tip in the order flow.
     */
    private String failTitle = "下单失败";
    private String failDesc = "请重新再试或选择其他商家";
    /**
     * Set to true only after the face verification page is launched. onResume reads it and clears
     * it, so the verify result is requested once per trip away from the screen.
     */
    private boolean isFaceVerifing;

    /**
     * Order number of the flow now running. Each click path sets it before calling the presenter,
     * and later callbacks and delayed tasks read it back. A failed verify string request clears
     * it.
     */
    private String mOrderNo;
    /**
     * Subscription for the countdown in showAliFreeDepositAssess. It is disposed before a new
     * countdown starts and again in onDestroy.
     */
    Disposable authDisposable;

    private boolean hasShown = false;
    /**
     * Tenants passed in the intent under "tenantList". They are set to null after the user acts on
     * the tips dialog.
     */
    private List<CreateOrderResp> mTenantList;

    @Override
    protected TobeCompleteOrderPresenter createPresenter() {
        return new TobeCompleteOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tobe_compelte_order;
    }

    @Override
    protected int setErrorViewId() {
        return R.layout.error_layout;
    }

    /**
     * Builds the empty view and the list, then wires the row clicks. It starts loading the list
     * and the notice banner, and opens the tenant tips dialog if the intent carried any tenants.
     */
    @Override
    protected void init() {
        setToolsBarStyle(true);

        // The empty view has no parent, so myAdapt can take it as its empty view later.
        empty = LayoutInflater.from(this).inflate(R.layout.empty_order_layout, null);
        TextView tvEmptyDesc = empty.findViewById(R.id.tv_empty_desc);
        tvEmptyDesc.setText("暂时没有待完成的订单");
        TextView tvGoHome = empty.findViewById(R.id.go_home);
        // The button in the empty view closes the screen.
        tvGoHome.setOnClickListener(v -> finish());

        setTitle("待完成订单");

        toBeCompleteRv.setLayoutManager(new LinearLayoutManager(this));
        // The spacing value passed to SpaceItemDec is 30.
        toBeCompleteRv.addItemDecoration(new SpaceItemDec(30));
        myAdapt = new ToBeCompleteOrderAdapter(null);
        toBeCompleteRv.setAdapter(myAdapt);

        // The arrow toggles that row's price details, and only that row is rebound. The order
        // button picks the route from the row's data.
        myAdapt.setOnItemChildClickListener((adapter, view, position) -> {
            TobeCompleteItemBean itemBean = (TobeCompleteItemBean) myAdapt.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_tobe_complete_arrow:
                    // convert reads this flag, so flipping it and then rebinding the row shows or
                    // hides csl_price_detail.
                    itemBean.showPriceDetail = !itemBean.showPriceDetail;
                    adapter.notifyItemChanged(position);
                    break;
                case R.id.tv_do_order:
                    mOrderNo = itemBean.order_no;
                    // Type 2 orders are placed on the tenant's page after the tip dialog. When
                    // face_recognition_state is "1", face verification is skipped and the deposit
                    // freeze starts at once. Otherwise a face verify string is requested first.
                    if (itemBean.type == 2) {
                        showNoApiOrderTipDialog(itemBean.tenant_name);
                    } else if (TextUtils.equals("1", itemBean.face_recognition_state)) {
                        mvpPresenter.serverFreezeMoney(mOrderNo);
                    } else {
                        // The "toBeComplete" tag goes to the presenter with the order number. The
                        // one-order adapter sends "toBeCompleteDialog" instead.
                        mvpPresenter.getFaceVerifyString(mOrderNo, "toBeComplete");
                    }
                    break;
            }
        });


        // onResume requests the list as well, so on first start the list is requested twice.
        mvpPresenter.getTobeCompleteList();
        mvpPresenter.getTopNotify();
        refresh.setOnRefreshListener(this);

        // The intent extra is cast without a check to a list of CreateOrderResp.
        mTenantList = (List<CreateOrderResp>) getIntent().getSerializableExtra("tenantList");
        if (mTenantList != null && mTenantList.size() != 0) {
            showOrderTipsDialog();
        }
    }

    /**
     * Fills a flex row with one logo and name per tenant, and shows the count in the header text.
     * Its single button acts only on the first tenant in the list. For example, with three tenants
     * the text reports 3, and the button still works only on element 0.
     */
    private void showOrderTipsDialog() {
        if (mTenantList == null || mTenantList.size() == 0) return;
        // hasShown keeps this dialog from opening a second time during the same activity.
        if (hasShown) return;

        hasShown = true;

        orderTipsDialog = new Dialog(this, R.style.light_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_order_tips_dialog, null);
        view.findViewById(R.id.tv_jump_face_verify).setOnClickListener(v -> {
            orderTipsDialog.dismiss();
            // Only the first tenant is used. Face_recognition_state is not checked here, so any
            // order that isn't type 2 goes to face verification.
            CreateOrderResp itemBean = mTenantList.get(0);
            mOrderNo = itemBean.order_no;
            if (itemBean.type == 2) {
                showNoApiOrderTipDialog(itemBean.tenant_name);
            } else {
                mvpPresenter.getFaceVerifyString(mOrderNo, "toBeComplete");
            }
            // Setting this to null makes any later call return at the first guard.
            mTenantList = null;
        });

        TextView tvCount = view.findViewById(R.id.tv_count_tip);
        tvCount.setText("平台匹配到" + mTenantList.size() + "家第三方商家可为你提供租赁，马上为你跳转到商家完成下单。");

        FlexboxLayout flexFb = view.findViewById(R.id.flex_order_tips);
        // Clears any child views the layout itself held before the tenant items are added.
        flexFb.removeAllViews();
        for (CreateOrderResp createOrderResp : mTenantList) {
            // Inflated with the flex layout as parent but not attached, so the flex layout params
            // apply. Each item is then added once by addView.
            ViewGroup itemLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.include_order_tips_platform_item, flexFb, false);
            ImageView iv = itemLayout.findViewById(R.id.iv_platform);
            TextView tv = itemLayout.findViewById(R.id.tv_platform);
            tv.setText(createOrderResp.tenant_name);
            Utils.loadRoundImage(this, createOrderResp.tenant_logo, iv, ImageType.CATEGORY);
            flexFb.addView(itemLayout);
        }

        orderTipsDialog.setContentView(view);
        orderTipsDialog.show();
        // Set after show(), so the dialog can be closed only through its button or the back key.
        orderTipsDialog.setCanceledOnTouchOutside(false);
        Window window = orderTipsDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is made 5/6 of the app screen width. For example, 1080 px gives 900 px.
        params.width = ScreenUtils.getAppScreenWidth() * 5 / 6;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Retry button in the error layout. It resets the no-more-data state and loads the list again.
     */
    @OnClick({R.id.click_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_again:
                refresh.resetNoMoreData();
                mvpPresenter.getTobeCompleteList();
                break;
        }
    }


    /**
     * Stops both refresh spinners on any error. The full error view is shown only when no rows are
     * on screen, so a failed refresh keeps the old data visible.
     */
    @Override
    public void showError() {
        super.showError();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (myAdapt.getData().size() == 0) showErrorView();
    }

    @Override
    public void getTobeCompleteList(List<TobeCompleteItemBean> list) {
        refresh.finishRefresh();
        if (list == null || list.size() == 0) {
            myAdapt.setEmptyView(empty);
            // Passing null clears the data so that only the empty view shows. Setting the adapter
            // again swaps out the one-order adapter if it was attached.
            myAdapt.setNewInstance(null);
            toBeCompleteRv.setAdapter(myAdapt);
        } else {
            // myAdapt is filled even in the single-order case, so initExitDialog still finds the
            // order.
            myAdapt.setNewInstance(list);

            if (list.size() == 1) {
                // A new adapter with its own click listener is built on every single-order load.
                // Its button follows the same three routes as the main list, but sends the
                // "toBeCompleteDialog" tag.
                mOneAdapter = new ToBeCompleteOneOrderAdapter(list);
                mOneAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    TobeCompleteItemBean itemBean = (TobeCompleteItemBean) mOneAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.tv_do_order:
                            mOrderNo = itemBean.order_no;
                            if (itemBean.type == 2) {
                                showNoApiOrderTipDialog(itemBean.tenant_name);
                            } else if (TextUtils.equals("1", itemBean.face_recognition_state)) {
                                mvpPresenter.serverFreezeMoney(mOrderNo);
                            } else {
                                mvpPresenter.getFaceVerifyString(mOrderNo, "toBeCompleteDialog");
                            }
                            break;
                    }
                });
                toBeCompleteRv.setAdapter(mOneAdapter);
                mOneAdapter.setNewInstance(list);
            } else {
                // A count of 1 means the one-order adapter (or myAdapt's empty view) is on screen.
                // It is swapped back to myAdapt before myAdapt is refilled.
                if (toBeCompleteRv.getAdapter().getItemCount() == 1)
                    toBeCompleteRv.setAdapter(myAdapt);
                myAdapt.setNewInstance(list);
            }
        }
    }


    /**
     * On success it marks verification as in progress and opens the returned certify_url. onResume
     * later asks for the result. On failure it clears the order, shows the error text and reloads
     * the list.
     */
    @Override
    public void onGetVerifyString(boolean result, GetFaceVerifyStringResp resp, String errorMsg) {
        if (result) {
            isFaceVerifing = true;
            Utils.jumpAliFaceVerify(this, resp.certify_url);
        } else {
            mOrderNo = null;
            showVerifyTipDialog(false, failTitle, errorMsg, false);
            mvpPresenter.getTobeCompleteList();
        }
    }

    @Override
    public void onFaceVerifyResult(boolean result, int faceCode, String msg) {
        if (result) {
            showVerifyTipDialog(true, "扫脸成功", null, false);
            toBeCompleteRv.postDelayed(() -> mvpPresenter.serverFreezeMoney(mOrderNo), 2000);
        } else {
            showVerifyTipDialog(false, failTitle, msg, false);
            mvpPresenter.getTobeCompleteList();
        }
    }

    @Override
    public void onServerFreezeMoney(boolean result, FreezeMoneyResp resp, int freezeCode, String errMsg) {
        if (result && resp.order_str != null) {
            showAliFreeDepositAssess(resp.order_str);

        } else {
            showVerifyTipDialog(false, failTitle, errMsg, false);
            mvpPresenter.getTobeCompleteList();
        }
    }

    @Override
    public void onAlipayFreezeResult(boolean result, String msg) {
        if (result) {
            showVerifyTipDialog(true, "已下单", "如审核未通过，可选择其他商家进行下单，总有一家可通过", false);
            aliAuthDialog.dismiss();
            mvpPresenter.getTobeCompleteList();
        } else {
            showVerifyTipDialog(false, failTitle, msg, false);
            mvpPresenter.getTobeCompleteList();
        }
    }

    @Override
    public void onGetTopNotifyResult(String content) {
        mtvNotify.setText(content);
    }

    @Override
    public void onGetOuterGoodsDetail(OuterGoodsDetailResp detailResp) {
        if (detailResp != null && !TextUtils.isEmpty(detailResp.url)) {
            Utils.jumpAliPay(this, detailResp.url);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh.resetNoMoreData();
        mvpPresenter.getTobeCompleteList();
    }

    /**
     * Shows a fixed tip whose content line names the tenant in a highlight color. After 2 seconds,
     * if the tip is still showing, it closes the tip and any tenant-tips dialog, then asks for the
     * tenant's goods URL for mOrderNo. If the tip was closed before then, no hand-off happens.
     */
    private void showNoApiOrderTipDialog(String name) {
        if (noApiOrderTipDialog == null) noApiOrderTipDialog = new FaceVerifyTipDialog(this);
        // If the dialog is already showing, this call dismisses it instead. The delayed check
        // below then finds it hidden and skips the hand-off.
        if (!noApiOrderTipDialog.isShowing()) {
            noApiOrderTipDialog.show();
        } else {
            noApiOrderTipDialog.dismiss();
        }
        noApiOrderTipDialog.setTip(R.mipmap.dialog_icon_tip_smile, "温馨提示", "前往商家下单审核未通过，可选择其他商家下单，总有一家可通过");
        SpanUtils.with(noApiOrderTipDialog.getContentView())
                .append("正在跳转 ").setForegroundColor(Color.parseColor("#FFFFFF"))
                .append(name).setForegroundColor(Color.parseColor("#2EA5FF"))
                .append(" 为您提供服务，如下单审核未通过，可返回APP选择其他商家下单").setForegroundColor(Color.parseColor("#FFFFFF"))
                .create();
        toBeCompleteRv.postDelayed(() -> {
            if (noApiOrderTipDialog != null && noApiOrderTipDialog.isShowing()) {
                noApiOrderTipDialog.dismiss();
                // Set to null so the next call builds a new dialog rather than reusing this one.
                noApiOrderTipDialog = null;
                //若下单提示框仍在显示，一并关闭
                if (orderTipsDialog != null && orderTipsDialog.isShowing()) {
                    orderTipsDialog.dismiss();
                    orderTipsDialog = null;
                }
                mvpPresenter.getOuterGoodsDetailUrl(mOrderNo);
            }
        }, 2000);
    }


    /**
     * Shows a success or failure icon with the title, and adds the description line only when desc
     * is non-empty. The dialog closes itself after 2 seconds. jumpAuth then requests a new face
     * verify string for mOrderNo, and every call here passes false.
     */
    private void showVerifyTipDialog(boolean success, String tip, String desc, boolean jumpAuth) {
        if (verifyTipDialog == null) verifyTipDialog = new FaceVerifyTipDialog(this);
        // When the tip is already on screen, this call hides it, but the text and icon are still
        // updated below.
        if (!verifyTipDialog.isShowing()) {
            verifyTipDialog.show();
        } else {
            verifyTipDialog.dismiss();
        }

        if (success) {
            if (!TextUtils.isEmpty(desc)) {
                verifyTipDialog.setTip(R.mipmap.dialog_icon_tip_right, tip, desc);
            } else {
                verifyTipDialog.setTip(R.mipmap.dialog_icon_tip_right, tip);
            }
        } else {
            if (!TextUtils.isEmpty(desc)) {
                verifyTipDialog.setTip(R.mipmap.dialog_icon_tip_fail, tip, desc);
            } else {
                verifyTipDialog.setTip(R.mipmap.dialog_icon_tip_fail, tip);
            }
        }

        toBeCompleteRv.postDelayed(() -> {
            // The close and follow-up run only if the tip is still visible after the delay. A tip
            // closed by hand skips the jumpAuth step.
            if (verifyTipDialog != null && verifyTipDialog.isShowing()) {
                verifyTipDialog.dismiss();
                verifyTipDialog = null;
                if (jumpAuth) {
                    mvpPresenter.getFaceVerifyString(mOrderNo, "toBeComplete");
                }
            }
        }, 2000);
    }

    /**
     * Shows a dialog that counts down 3 seconds and then starts the deposit-freeze payment with
     * orderInfo by itself. Tapping the button starts it at once, and cancelling the dialog stops
     * it. It does nothing without an order number or payment string.
     */
    private void showAliFreeDepositAssess(String orderInfo) {
        if (mOrderNo == null || orderInfo == null) return;

        // Stops an earlier countdown so that two timers cannot each start the payment.
        if (authDisposable != null) authDisposable.dispose();
        aliAuthDialog = new Dialog(this, R.style.light_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_free_deposit_assess_dialog, null);

        int leftSeconds = 3;
        TextView jumpAssess = view.findViewById(R.id.tv_jump_assess);
        jumpAssess.setOnClickListener(v -> {
            // Disposing first keeps doOnComplete from starting a second payment after this tap.
            authDisposable.dispose();
            mvpPresenter.doAlipayFreezeMoney(orderInfo);
        });
        // intervalRange(1, 3, 0, 1 s) emits 1, 2 and 3 at 0, 1 and 2 seconds, and completes after
        // the last emission. The label therefore shows 2, 1 and 0 seconds left, then the payment
        // starts.
        authDisposable = Flowable.intervalRange(1, leftSeconds, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(aLong -> {
                    // doOnNext and doOnComplete run after observeOn, so both touch the TextView on
                    // the main thread.
                    jumpAssess.setText(String.format(Locale.ENGLISH, "确定(%d秒后自动跳转)", leftSeconds - aLong));
                })
                .doOnComplete(() -> {
                    jumpAssess.setText("确定");
                    mvpPresenter.doAlipayFreezeMoney(orderInfo);
                })
                .subscribe();

        // Captures this exact subscription, so cancelling this dialog stops its own timer even if
        // authDisposable is later replaced.
        Disposable countdown = authDisposable;
        aliAuthDialog.setOnCancelListener(dialog -> countdown.dispose());
        aliAuthDialog.setContentView(view);
        aliAuthDialog.show();
        aliAuthDialog.setCancelable(true);
        aliAuthDialog.setCanceledOnTouchOutside(true);
        Window window = aliAuthDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getAppScreenWidth() * 5 / 6;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    protected void leftIconClick() {
        initExitDialog();
    }

    /**
     * Finishes at once if there are no orders or if no order has state 0. Otherwise it fills a
     * bottom dialog with the first state 0 order. There the user can place that order, leave
     * anyway, or close the dialog and stay.
     */
    private void initExitDialog() {
        List<TobeCompleteItemBean> data = myAdapt.getData();
        if (data.size() == 0) {
            finish();
            return;
        }

        TobeCompleteItemBean firstOrder = null;
        Iterator<TobeCompleteItemBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            TobeCompleteItemBean next = iterator.next();
            // State 0 is the state in which the adapters show the order button, so only an order
            // that can still be placed is offered.
            if (next.state == 0) {
                firstOrder = next;
                break;
            }
        }

        if (firstOrder == null) {
            finish();
            return;
        }

        // The dialog's views are looked up through exitDialog only after setContentView.
        // findViewById on a dialog searches its content view.
        exitDialog = new Dialog(this, R.style.deep_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.tobe_complete_exit_dialog, null);
        (view.findViewById(R.id.btn_cancel)).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });

        (view.findViewById(R.id.iv_close)).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                exitDialog.dismiss();
            }
        });

        // A final copy is needed because the lambda below cannot capture firstOrder, which is
        // assigned more than once.
        TobeCompleteItemBean finalOrder = firstOrder;
        (view.findViewById(R.id.btn_confirm)).setOnClickListener(v -> {
            exitDialog.dismiss();
            mOrderNo = finalOrder.order_no;
            if (finalOrder.type == 2) {
                showNoApiOrderTipDialog(finalOrder.tenant_name);
            } else if (TextUtils.equals("1", finalOrder.face_recognition_state)) {
                mvpPresenter.serverFreezeMoney(mOrderNo);
            } else {
                mvpPresenter.getFaceVerifyString(mOrderNo, "toBeComplete");
            }
        });

        exitDialog.setContentView(view);
        exitDialog.setCancelable(true);
        // Back can still cancel the dialog, but a touch outside it cannot.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
        Window window = exitDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // MATCH_PARENT width with bottom gravity makes the dialog a sheet along the screen's
        // bottom edge.
        window.setGravity(Gravity.BOTTOM);


        TextView tvTenantName = exitDialog.findViewById(R.id.tv_platform_name);
        tvTenantName.setText(finalOrder.tenant_name);

        ImageView ivTenantLogo = exitDialog.findViewById(R.id.iv_tanant_logo);
        Utils.loadRoundImage(this, finalOrder.tenant_logo, ivTenantLogo, ImageType.CATEGORY);

        ImageView ivPhone = exitDialog.findViewById(R.id.iv_phone);
        Utils.loadRoundImage(TobeCompleteOrderActivity.this, finalOrder.sku_cover, ivPhone, ImageType.PRODUCT);

        TextView tvPhoneName = exitDialog.findViewById(R.id.tv_phone);
        tvPhoneName.setText(finalOrder.name);

        TextView tvFirstMonthPrice = exitDialog.findViewById(R.id.tv_first_month_price);
        tvFirstMonthPrice.setText("¥" + finalOrder.down_payment_amount);

        TextView tvFeeFirst = exitDialog.findViewById(R.id.tv_fee_first);
        // With activity rule 1, the monthly payment is struck through in grey and followed by a
        // fixed "¥1.00" in orange, and an icon is placed before the product name. For example,
        // each_payment 299 shows "¥299 " crossed out, then "¥1.00".
        if (finalOrder.activity != null && finalOrder.activity.rule == 1) {
            SpanUtils.with(tvFeeFirst)
                    .append("¥" + finalOrder.each_payment + " ").setForegroundColor(Color.parseColor("#999999")).setStrikethrough()
                    .append("¥1.00").setForegroundColor(Color.parseColor("#FF4A0C"))
                    .create();
            tvPhoneName.setCompoundDrawablesWithIntrinsicBounds(TobeCompleteOrderActivity.this.getDrawable(R.mipmap.activity_icon_one_yuan), null, null, null);

        } else {
            tvPhoneName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvFeeFirst.setText("¥" + finalOrder.each_payment);
            tvFeeFirst.setTextColor(Color.parseColor("#333333"));
        }

        TextView tvSku = exitDialog.findViewById(R.id.tv_sku);
        // Joins the SKU param names with "|", so "128G" and "Black" become "128G|Black". With no
        // SKUs, tv_sku keeps its text from the layout.
        StringBuilder skuSb = new StringBuilder();
        List<TobeCompleteItemBean.SkuItem> skuList = finalOrder.sku;
        if (skuList != null && skuList.size() > 0) {
            int size = skuList.size();
            for (int i = 0; i < size; i++) {
                skuSb.append(skuList.get(i).param_name);
                if (i != size - 1) skuSb.append("|");
            }
            tvSku.setText(skuSb.toString());
        }

        TextView tvFeeInsuranceTitle = exitDialog.findViewById(R.id.tv_fee_insurance_title);
        TextView tvFeeInsurance = exitDialog.findViewById(R.id.tv_fee_insurance);
        // The insurance row appears only when the order has a security item. Otherwise both of its
        // views are removed from the layout.
        if (finalOrder.security != null) {
            tvFeeInsuranceTitle.setVisibility(View.VISIBLE);
            tvFeeInsurance.setVisibility(View.VISIBLE);
            tvFeeInsuranceTitle.setText(finalOrder.security.name);
            tvFeeInsurance.setText("¥" + finalOrder.security.price);
        } else {
            tvFeeInsuranceTitle.setVisibility(View.GONE);
            tvFeeInsurance.setVisibility(View.GONE);
        }

        TextView tvFeeWuliu = exitDialog.findViewById(R.id.tv_fee_wuliu);
        tvFeeWuliu.setText("¥" + finalOrder.courier_fee);

        TextView tvFeePlan = exitDialog.findViewById(R.id.tv_fee_plan);
        // Shown as the payment times the number of periods left, for example "¥299*11". The text
        // is built from the two fields, and no product is computed.
        tvFeePlan.setText("¥" + finalOrder.each_payment + "*" + finalOrder.remaining_periods);

        TextView tvFeeBuyout = exitDialog.findViewById(R.id.tv_fee_buyout);
        tvFeeBuyout.setText("¥" + finalOrder.maturity_buyout);
    }

    @Override
    public void onBackPressed() {
        initExitDialog();
    }

    /**
     * Row adapter for two or more orders. Each row can expand to show its price details, and only
     * the order button and the arrow report child clicks.
     */
    public static class ToBeCompleteOrderAdapter extends BaseQuickAdapter<TobeCompleteItemBean, BaseViewHolder> {

        public ToBeCompleteOrderAdapter(List<TobeCompleteItemBean> data) {
            super(R.layout.tobe_complete_order_item, data);
            addChildClickViewIds(R.id.tv_do_order, R.id.iv_tobe_complete_arrow);
        }

        @Override
        protected void convert(BaseViewHolder helper, TobeCompleteItemBean item) {
            // A list with a single order is always shown expanded, whatever showPriceDetail holds.
            // This adapter is attached with a single row only when that row is its empty view.
            boolean isSingleOne = getData().size() == 1;
            if (isSingleOne || item.showPriceDetail) {
                // setGone with false makes the view visible. The down arrow marks the expanded
                // state.
                helper.setGone(R.id.csl_price_detail, false);
                helper.setGone(R.id.view_divider, false);
                helper.setImageResource(R.id.iv_tobe_complete_arrow, R.mipmap.tobe_complete_icon_down);
            } else {
                helper.setGone(R.id.csl_price_detail, true);
                helper.setGone(R.id.view_divider, true);
                helper.setImageResource(R.id.iv_tobe_complete_arrow, R.mipmap.tobe_complete_icon_up);
            }

            ImageView ivTenantLogo = helper.findView(R.id.iv_tanant_logo);
            Utils.loadRoundImage(getContext(), item.tenant_logo, ivTenantLogo, ImageType.CATEGORY);



            TextView tvPhoneName = helper.getView(R.id.tv_phone);
            tvPhoneName.setText(item.name);

            helper.setText(R.id.tv_first_month_price, "¥" + item.down_payment_amount);

            TextView tvFeeFirst = helper.getView(R.id.tv_fee_first);
            // Same rule 1 display as the exit dialog. Both branches set the name's drawable, so a
            // recycled row never keeps a stale icon.
            if (item.activity != null && item.activity.rule == 1) {
                SpanUtils.with(tvFeeFirst)
                        .append("¥" + item.each_payment + " ").setForegroundColor(Color.parseColor("#999999")).setStrikethrough()
                        .append("¥1.00").setForegroundColor(Color.parseColor("#FF4A0C"))
                        .create();
                tvPhoneName.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.activity_icon_one_yuan), null, null, null);
            } else {
                tvPhoneName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvFeeFirst.setText("¥" + item.each_payment);
                tvFeeFirst.setTextColor(Color.parseColor("#333333"));
            }

            helper.setText(R.id.tv_platform_name, item.tenant_name);

            ImageView ivPhone = helper.findView(R.id.iv_phone);
            Utils.loadRoundImage(getContext(), item.sku_cover, ivPhone, ImageType.PRODUCT);

            StringBuilder sbSku = new StringBuilder();
            List<TobeCompleteItemBean.SkuItem> skuList = item.sku;
            // SKU names are joined with "|". An order with no SKUs shows a fixed fallback text.
            if (skuList != null && skuList.size() > 0) {
                int size = skuList.size();
                for (int i = 0; i < size; i++) {
                    sbSku.append(skuList.get(i).param_name);
                    if (i != size - 1) sbSku.append("|");
                }
                helper.setText(R.id.tv_sku, sbSku.toString());
            } else {
                helper.setText(R.id.tv_sku, "未知SKU");
            }

            if (item.security != null) {
                helper.setGone(R.id.tv_fee_insurance_title, false);
                helper.setGone(R.id.tv_fee_insurance, false);
                helper.setText(R.id.tv_fee_insurance_title, item.security.name);
                helper.setText(R.id.tv_fee_insurance, "¥" + item.security.price);
            } else {
                helper.setGone(R.id.tv_fee_insurance_title, true);
                helper.setGone(R.id.tv_fee_insurance, true);
            }

            helper.setText(R.id.tv_fee_wuliu, "¥" + item.courier_fee);
            helper.setText(R.id.tv_fee_plan, "¥" + item.each_payment + "*" + item.remaining_periods);
            // This buyout text has a space after the currency sign, while the exit dialog's has
            // none.
            helper.setText(R.id.tv_fee_buyout, "¥ " + item.maturity_buyout);

            // Placeable orders show the button and hide the ordered badge. Other orders hide the
            // button but keep its space (setVisible false), and show the badge.
            if (item.state == 0) {
                helper.setVisible(R.id.tv_do_order, true);
                helper.setGone(R.id.iv_ordered, true);
            } else {
                helper.setVisible(R.id.tv_do_order, false);
                helper.setVisible(R.id.iv_ordered, true);
            }
        }
    }


    /**
     * Detailed layout used when the list holds exactly one order. There is no expand arrow, and
     * the order button is the only child that reports clicks.
     */
    public static class ToBeCompleteOneOrderAdapter extends BaseQuickAdapter<TobeCompleteItemBean, BaseViewHolder> {

        public ToBeCompleteOneOrderAdapter(List<TobeCompleteItemBean> data) {
            super(R.layout.tobe_complete_one_order_item, data);
            addChildClickViewIds(R.id.tv_do_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, TobeCompleteItemBean item) {

            ImageView ivTenantLogo = helper.findView(R.id.iv_tanant_logo);
            Utils.loadRoundImage(getContext(), item.tenant_logo, ivTenantLogo, ImageType.CATEGORY);



            TextView tvPhoneName = helper.getView(R.id.tv_phone);
            tvPhoneName.setText(item.name);

            helper.setText(R.id.tv_first_month_price, "¥" + item.down_payment_amount);

            TextView tvFeeFirst = helper.getView(R.id.tv_fee_first);
            if (item.activity != null && item.activity.rule == 1) {
                SpanUtils.with(tvFeeFirst)
                        .append("¥" + item.each_payment + " ").setForegroundColor(Color.parseColor("#999999")).setStrikethrough()
                        .append("¥1.00").setForegroundColor(Color.parseColor("#FF4A0C"))
                        .create();
                tvPhoneName.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.activity_icon_one_yuan), null, null, null);
            } else {
                tvPhoneName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvFeeFirst.setText("¥" + item.each_payment);
                tvFeeFirst.setTextColor(Color.parseColor("#333333"));
            }

            helper.setText(R.id.tv_platform_name, item.tenant_name);

            ImageView ivPhone = helper.findView(R.id.iv_phone);
            Utils.loadRoundImage(getContext(), item.sku_cover, ivPhone, ImageType.PRODUCT);

            StringBuilder sbSku = new StringBuilder();
            List<TobeCompleteItemBean.SkuItem> skuList = item.sku;
            // Each SKU is written as name, a full-width colon, then value, one per line. For
            // example, colour Black and storage 128G give two lines, "colour：Black" and
            // "storage：128G".
            if (skuList != null && skuList.size() > 0) {
                int size = skuList.size();
                for (int i = 0; i < size; i++) {
                    TobeCompleteItemBean.SkuItem skuItem = skuList.get(i);
                    sbSku.append(skuItem.attr_name);
                    sbSku.append("：");
                    sbSku.append(skuItem.param_name);
                    if (i != size - 1) sbSku.append("\n");
                }
                helper.setText(R.id.tv_sku, sbSku.toString());
            } else {
                helper.setText(R.id.tv_sku, "未知SKU");
            }

            if (item.security != null) {
                helper.setGone(R.id.tv_fee_insurance_title, false);
                helper.setGone(R.id.tv_fee_insurance, false);
                helper.setText(R.id.tv_fee_insurance_title, item.security.name);
                helper.setText(R.id.tv_fee_insurance, "¥" + item.security.price);
            } else {
                helper.setGone(R.id.tv_fee_insurance_title, true);
                helper.setGone(R.id.tv_fee_insurance, true);
            }

            helper.setText(R.id.tv_fee_wuliu, "¥" + item.courier_fee);
            helper.setText(R.id.tv_fee_plan, "¥" + item.each_payment + "*" + item.remaining_periods);

            helper.setText(R.id.tv_fee_buyout, "¥ " + item.maturity_buyout);

            // Unlike the list adapter, there is no ordered badge here. The button is removed from
            // the layout once the order leaves state 0.
            if (item.state == 0) {
                helper.setGone(R.id.tv_do_order, false);
            } else {
                helper.setGone(R.id.tv_do_order, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mvpPresenter.getTobeCompleteList();
        if (isFaceVerifing && mOrderNo != null) {
            isFaceVerifing = false;
            mvpPresenter.getFaceVerifyResult(mOrderNo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authDisposable != null) {
            authDisposable.dispose();
        }

        if (orderTipsDialog != null && orderTipsDialog.isShowing()) {
            orderTipsDialog.dismiss();
        }
        if (aliAuthDialog != null && aliAuthDialog.isShowing()) {
            aliAuthDialog.dismiss();
        }

        if (verifyTipDialog != null && verifyTipDialog.isShowing()) {
            verifyTipDialog.dismiss();
        }

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        if (noApiOrderTipDialog != null && noApiOrderTipDialog.isShowing()) {
            noApiOrderTipDialog.dismiss();
        }
    }
}
