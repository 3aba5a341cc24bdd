/*
 * Shows a bottom-anchored, transparent dialog-style screen that lists pending orders and drives
 * checkout for the one the user picks, through presenter calls whose answers come back through the
 * view callbacks below. The list comes from the "tobeCompleteList" intent extra or from the
 * presenter. A single-item list is shown with ToBeCompleteOneOrderAdapter and longer lists with
 * ToBeCompleteOrderAdapter. Tapping an order stores its number in mOrderNo, which every later step
 * reads. Type 2 orders leave for the merchant's own page. Other orders go, with face verification
 * first if needed, through getFaceVerifyString, onResume's result query, serverFreezeMoney and a
 * countdown dialog that starts doAlipayFreezeMoney. Each failure shows a tip dialog and reloads
 * the list.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.OuterGoodsDetailResp;
import uni.ddzw123.mvp.model.TobeCompleteItemBean;
import uni.ddzw123.mvp.views.order.iview.ITobeCompleteOrder;
import uni.ddzw123.mvp.views.order.presenter.TobeCompleteOrderPresenter;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.dialog.FaceVerifyTipDialog;
import uni.ddzw123.utils.textview.MarqueeTextView;

/**
 * Acts both as the presenter's view, receiving results through the ITobeCompleteOrder callbacks,
 * and as the pull-to-refresh listener.
 */
public class TobeCompleteOrderDialogActivity extends MvpActivity<TobeCompleteOrderPresenter> implements ITobeCompleteOrder, OnRefreshListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView toBeCompleteRv;
    @BindView(R.id.mtv_notify)
    MarqueeTextView mtvNotify;


    /**
     * Adapter for lists of two or more orders, with an expandable price detail per row; kept for
     * the whole life of the screen so it can be swapped back in.
     */
    private ToBeCompleteOrderAdapter myAdapt;
    /**
     * Rebuilt each time a single-item list arrives, with its own click handler that only knows the
     * order button.
     */
    private ToBeCompleteOneOrderAdapter mOneAdapter;
    /**
     * 用于处理需要授权吟脸或需要冻结保证金（免押）回调的订单号
     */
    private String mOrderNo;
    /**
     * Set just before jumping to face verification; onResume clears it and asks for the verify
     * result, so returning to the screen queries that result only once.
     */
    private boolean isFaceVerifing;
    /**
     * Heading of the failure tip after a face-verify or Alipay freeze failure.
     */
    private String failTitle = "下单失败";
    private String failDesc = "请重新再试或选择其他商家";
    /**
     * Created anew by each showAliFreeDepositAssess call, and dismissed by onAlipayFreezeResult
     * and onDestroy.
     */
    private Dialog aliAuthDialog;
    /**
     * Countdown that starts the Alipay freeze automatically; disposed when the user confirms
     * early, so the call is not made twice, and on destroy.
     */
    Disposable authDisposable;
    /**
     * Created lazily, and set back to null by its own 2 s auto-dismiss, so the next tip builds a
     * fresh dialog.
     */
    FaceVerifyTipDialog verifyTipDialog;
    /*
     用于提示 跳转下单
     */
    private FaceVerifyTipDialog noApiOrderTipDialog;
    /**
     * Number of countdown ticks: intervalRange(1, 3, 0, 1 s) emits 1, 2, 3 at 0 s, 1 s and 2 s, so
     * the label reads 2, 1, 0 before completing.
     */
    private static final long AliDisposeTime = 3;

    @Override
    protected TobeCompleteOrderPresenter createPresenter() {
        return new TobeCompleteOrderPresenter(this);
    }

    @Override
    protected void init() {
        // Styling comes first, so the transparent window and white title are in place before any
        // data is bound.
        setToolsBarStyle(false);
        setDilaogStyle();
        setTitle("待完成订单");
        List<TobeCompleteItemBean> list = null;
        Intent intent = getIntent();
        // A missing extra stays null and falls through to a server fetch below.
        Serializable serializableExtra = intent.getSerializableExtra("tobeCompleteList");
        try {
            // This cast only checks that the object is a List; element types are not checked here.
            list = (List<TobeCompleteItemBean>) serializableExtra;
        } catch (Exception e) {
            e.printStackTrace();
        }

        toBeCompleteRv.setLayoutManager(new LinearLayoutManager(this));
        // Skips the divider under the last row: with 3 items, position 2 gets an all-zero offset
        // and positions 0 and 1 get the normal one.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int childCount = parent.getAdapter().getItemCount();
                if (childAdapterPosition == childCount - 1) {
                    outRect.set(0, 0, 0, 0);
                } else
                    super.getItemOffsets(outRect, view, parent, state);
            }
        };
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.tobe_complete_list_divider));
        toBeCompleteRv.addItemDecoration(dividerItemDecoration);
        myAdapt = new ToBeCompleteOrderAdapter(null);
        toBeCompleteRv.setAdapter(myAdapt);
        // Click handling for the multi-order adapter; the single-order adapter sets its own
        // handler in getTobeCompleteList.
        myAdapt.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            TobeCompleteItemBean itemBean = myAdapt.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_do_order://去下单
                    // Stored before branching because every later callback in the checkout chain
                    // works on mOrderNo, not on the tapped item.
                    mOrderNo = itemBean.order_no;
                    // Type 2 orders skip face verification and deposit freezing and go to the
                    // merchant tip flow instead.
                    if (itemBean.type == 2) {
                        showNoApiOrderTipDialog(itemBean.tenant_name);
                        return;
                    }
                    if (TextUtils.equals("1", itemBean.face_recognition_state)) {
                        //芝麻认证凭证：1-已认证
                        mvpPresenter.serverFreezeMoney(mOrderNo);
                    } else {
                        // Not yet verified: the presenter fetches a certify URL, answered in
                        // onGetVerifyString.
                        mvpPresenter.getFaceVerifyString(mOrderNo, "toBeCompleteDialog");
                    }
                    break;
                case R.id.iv_tobe_complete_arrow:
                    // Flips the row's expand flag and rebinds only that row; convert reads the
                    // flag to show or hide the price detail.
                    itemBean.showPriceDetail = !itemBean.showPriceDetail;
                    baseQuickAdapter.notifyItemChanged(position);
                    break;
                default:
                    break;
            }
        });
        // A non-empty extra list is shown straight away; otherwise the list is requested from the
        // server.
        if (list != null && list.size() > 0) {
            getTobeCompleteList(list);
        } else {
            mvpPresenter.getTobeCompleteList();
        }
        mvpPresenter.getTopNotify();
        refresh.setOnRefreshListener(this);
    }

    /**
     * 提示即将跳转到商家下单，2秒后获取商家下单地址
     */
    private void showNoApiOrderTipDialog(String tenant_name) {
        if (noApiOrderTipDialog == null) {
            noApiOrderTipDialog = new FaceVerifyTipDialog(this);
        }
        if (!noApiOrderTipDialog.isShowing()) {
            noApiOrderTipDialog.show();
        } else {
            noApiOrderTipDialog.dismiss();
        }
        // The text is set after show(), so a dialog that was just dismissed still gets updated but
        // stays hidden.
        noApiOrderTipDialog.setTip(R.mipmap.dialog_icon_tip_smile
                , "温馨提示", "前往商家下单审核未通过，可选择其他商家下单，总有一家可通过");

        // Colours the tenant name differently from the surrounding white text.
        SpanUtils.with(noApiOrderTipDialog.getContentView())
                .append("正在跳转 ")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .append(tenant_name)
                .setForegroundColor(Color.parseColor("#2EA5FF"))
                .append(" 为您提供服务，如下单审核未通过，可返回APP选择其他商家下单")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .create();
        // After 2 s, if the tip is still showing, it is closed and dropped, and the merchant URL
        // is requested for mOrderNo; the answer arrives in onGetOuterGoodsDetail.
        toBeCompleteRv.postDelayed(() -> {
            if (noApiOrderTipDialog != null && noApiOrderTipDialog.isShowing()) {
                noApiOrderTipDialog.dismiss();
                noApiOrderTipDialog = null;
                mvpPresenter.getOuterGoodsDetailUrl(mOrderNo);
            }
        }, 2000);
    }

    /**
     * rootView, mTitle and mLeftText are supplied by the base activity. A transparent root plus a
     * bottom-gravity, full-size window makes this activity look like a sheet over the previous
     * screen.
     */
    private void setDilaogStyle() {
        rootView.setBackgroundColor(Color.TRANSPARENT);
        mTitle.setTextColor(Color.parseColor("#FFFFFF"));
        mLeftText.setVisibility(View.INVISIBLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Stops both refresh spinners. The error view replaces the list only when there is nothing to
     * show, so rows already loaded stay visible after a failed reload.
     */
    @Override
    public void showError() {
        super.showError();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (toBeCompleteRv.getAdapter().getItemCount() == 0)
            showErrorView();
    }

    @Override
    public void getTobeCompleteList(List<TobeCompleteItemBean> result) {
        refresh.finishRefresh();
        if (result != null && result.size() != 0) {
            // With exactly one order, a new single adapter is built and set. Its handler repeats
            // the order-button logic of init but has no expand arrow.
            if (result.size() == 1) {
                mOneAdapter = new ToBeCompleteOneOrderAdapter(result);
                mOneAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
                    TobeCompleteItemBean itemBean = mOneAdapter.getData().get(position);
                    if (view.getId() == R.id.tv_do_order) {
                        //去下单
                        mOrderNo = itemBean.order_no;
                        if (itemBean.type == 2) {
                            showNoApiOrderTipDialog(itemBean.tenant_name);
                            return;
                        }
                        if (TextUtils.equals("1", itemBean.face_recognition_state)) {
                            //芝麻认证凭证：1-已认证
                            mvpPresenter.serverFreezeMoney(mOrderNo);
                        } else {
                            mvpPresenter.getFaceVerifyString(mOrderNo, "toBeCompleteDialog");
                        }

                    }
                });
                toBeCompleteRv.setAdapter(mOneAdapter);
                mOneAdapter.setNewInstance(result);
            } else {
                // Swaps the multi adapter back in when the current adapter holds one row, for
                // example after a single order was shown and a refresh returns 3.
                if (toBeCompleteRv.getAdapter().getItemCount() == 1)
                    toBeCompleteRv.setAdapter(myAdapt);
                myAdapt.setNewInstance(result);
            }
        } else {
            ToastUtils.showShort("没有获取到数据");
            finish();
        }

    }

    @Override
    public void onGetVerifyString(boolean isSuccess, GetFaceVerifyStringResp result, String errorMsg) {
        if (!isSuccess) {
            // Clearing the order number stops onResume from querying a verify result and makes
            // showAliFreeDepositAssess return early for this order.
            mOrderNo = null;
            showVerifyTipDialog(false, failTitle, errorMsg);
            mvpPresenter.getTobeCompleteList();
        } else {
            // Set before leaving the app, so onResume on return calls getFaceVerifyResult.
            isFaceVerifing = true;
            Utils.jumpAliFaceVerify(this, result.certify_url);

        }
    }

    @Override
    public void onFaceVerifyResult(boolean isSuccess, int code, String errorMsg) {
        if (!isSuccess) {
            showVerifyTipDialog(false, failTitle, errorMsg);
            mvpPresenter.getTobeCompleteList();
        } else {
            // The 2 s delay before freezing matches the 2 s the success tip stays up.
            showVerifyTipDialog(true, "扫脸成功", null);
            toBeCompleteRv.postDelayed(() -> {
                mvpPresenter.serverFreezeMoney(mOrderNo);
            }, 2000);
        }
    }

    @Override
    public void onServerFreezeMoney(boolean isSuccess, FreezeMoneyResp freezeMoneyResp, int code, String errorMsg) {
        // Both a success flag and a non-null order string are needed to open the deposit dialog;
        // otherwise the error text is used as both heading and description.
        if (isSuccess && freezeMoneyResp.order_str != null) {
            showAliFreeDepositAssess(freezeMoneyResp.order_str);
        } else {
            showVerifyTipDialog(false, errorMsg, errorMsg);
            mvpPresenter.getTobeCompleteList();
        }
    }

    @Override
    public void onAlipayFreezeResult(boolean isSuccess, String msg) {
        // Both outcomes close the countdown dialog and reload the list, so the just-ordered item
        // shows its new state.
        if (isSuccess) {
            showVerifyTipDialog(true, "已下单", "如审核未通过，可选择其他商家进行下单，总有一家可通过");
            aliAuthDialog.dismiss();
            mvpPresenter.getTobeCompleteList();
        } else {
            showVerifyTipDialog(false, failTitle, msg);
            aliAuthDialog.dismiss();
            mvpPresenter.getTobeCompleteList();
        }
    }

    @Override
    public void onGetTopNotifyResult(String result) {
        mtvNotify.setText(result);
    }

    @Override
    public void onGetOuterGoodsDetail(OuterGoodsDetailResp outerGoodsDetailResp) {
        // Nothing happens when the response or its URL is empty.
        if (outerGoodsDetailResp != null && !TextUtils.isEmpty(outerGoodsDetailResp.url))
            Utils.jumpAliPay(this, outerGoodsDetailResp.url);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears any no-more-data state before reloading the list and the notice.
        refresh.resetNoMoreData();
        mvpPresenter.getTobeCompleteList();
        //重新获取公告（头条）
        mvpPresenter.getTopNotify();
    }

    /**
     * The icon is chosen by success or failure, and the two-argument setTip is used when desc is
     * empty. Each call's 2 s timer closes whatever dialog is showing at that moment, so the last
     * of several quick calls may stay up for less than 2 s.
     */
    private void showVerifyTipDialog(boolean isSuccese, String content, String desc) {
        if (verifyTipDialog == null) {
            verifyTipDialog = new FaceVerifyTipDialog(this);
        }

        if (!verifyTipDialog.isShowing()) {
            verifyTipDialog.show();
        }
        if (isSuccese) {
            if (!TextUtils.isEmpty(desc)) {
                verifyTipDialog.setTip(R.mipmap.dialog_icon_tip_right, content, desc);
            } else {
                verifyTipDialog.setTip(R.mipmap.dialog_icon_tip_right, content);
            }

        } else {
            if (!TextUtils.isEmpty(desc)) {
                verifyTipDialog.setTip(R.mipmap.dialog_icon_tip_fail, content, desc);
            } else {
                verifyTipDialog.setTip(R.mipmap.dialog_icon_tip_fail, content);
            }

        }
        toBeCompleteRv.postDelayed(() -> {
            if (verifyTipDialog != null && verifyTipDialog.isShowing()) {
                verifyTipDialog.dismiss();
                verifyTipDialog = null;
            }

        }, 2000);
    }

    /**
     * Returns without a dialog when mOrderNo was cleared, for example after a failed verify-string
     * request, or when there is no order string.
     */
    private void showAliFreeDepositAssess(String orderInfo) {
        if (mOrderNo == null || orderInfo == null) return;
        aliAuthDialog = new Dialog(this, R.style.light_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_free_deposit_assess_dialog, null);
        TextView jumpAssessView = view.findViewById(R.id.tv_jump_assess);
        // Disposing first stops the countdown, so its completion does not call doAlipayFreezeMoney
        // a second time.
        jumpAssessView.setOnClickListener(v -> {
            authDisposable.dispose();
            mvpPresenter.doAlipayFreezeMoney(orderInfo);
        });
        // Ticks are observed on the main thread, so the label can be updated from doOnNext;
        // completion sets the plain label and starts the freeze without a tap.
        authDisposable = Flowable.intervalRange(1, AliDisposeTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(aLong -> {
                    long currentTime = AliDisposeTime - aLong;
                    jumpAssessView.setText(String.format(Locale.ENGLISH, "确定(%d秒后自动跳转)", currentTime));
                })
                .doOnComplete(() -> {
                    jumpAssessView.setText("确定");
                    mvpPresenter.doAlipayFreezeMoney(orderInfo);
                })
                .subscribe();
        aliAuthDialog.setContentView(view);
        aliAuthDialog.show();
        // Not cancelable and not closed by outside touches, so the flow can only end through the
        // confirm button or the countdown.
        aliAuthDialog.setCancelable(false);
        aliAuthDialog.setCanceledOnTouchOutside(false);
        Window window = aliAuthDialog.getWindow();
        // The dialog is five sixths of the app's screen width: 1080 px gives 900 px, with the
        // height wrapping its content.
        int width = ScreenUtils.getAppScreenWidth() * 5 / 6;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first start and coming back from face
        // verification or Alipay, so the list is always reloaded.
        mvpPresenter.getTobeCompleteList();
        // Only a verification started by onGetVerifyString, with an order still set, leads to a
        // result query.
        if (isFaceVerifing && mOrderNo != null) {
            isFaceVerifing = false;
            mvpPresenter.getFaceVerifyResult(mOrderNo);
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed and the countdown disposed, so no dialog outlives the
        // activity and no freeze call fires after it is gone.
        super.onDestroy();
        if (aliAuthDialog != null && aliAuthDialog.isShowing()) {
            aliAuthDialog.dismiss();
        }
        if (verifyTipDialog != null && verifyTipDialog.isShowing()) {
            verifyTipDialog.dismiss();
        }
        if (noApiOrderTipDialog != null && noApiOrderTipDialog.isShowing()) {
            noApiOrderTipDialog.dismiss();
        }
        if (authDisposable != null && !authDisposable.isDisposed()) {
            authDisposable.dispose();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tobe_compelte_order_dialog;
    }

    @Override
    protected void leftIconClick() {

    }

    /**
     * Binds one pending order per row. It registers the order button and the expand arrow as child
     * click targets, and init handles both.
     */
    public static class ToBeCompleteOrderAdapter extends BaseQuickAdapter<TobeCompleteItemBean, BaseViewHolder> {

        public ToBeCompleteOrderAdapter(@Nullable List<TobeCompleteItemBean> data) {
            super(R.layout.tobe_complete_order_item, data);
            addChildClickViewIds(R.id.tv_do_order,R.id.iv_tobe_complete_arrow);
        }

        /**
         * Needed because Context.getDrawable(int), used for the activity icon, requires API 21.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected void convert(@NotNull BaseViewHolder helper, TobeCompleteItemBean item) {
            // An expanded row shows the price detail and its divider with the down arrow; a
            // collapsed row hides both and shows the up arrow.
            if (item.showPriceDetail) {
                helper.setGone(R.id.csl_price_detail, false);
                helper.setGone(R.id.view_divider, false);
                helper.setImageResource(R.id.iv_tobe_complete_arrow, R.mipmap.tobe_complete_icon_down);
            } else {
                helper.setGone(R.id.csl_price_detail, true);
                helper.setGone(R.id.view_divider, true);
                helper.setImageResource(R.id.iv_tobe_complete_arrow, R.mipmap.tobe_complete_icon_up);
            }

            ImageView tanantLogoIv = (ImageView) helper.findView(R.id.iv_tanant_logo);
            Utils.loadRoundImage(getContext(), item.tenant_logo, tanantLogoIv, ImageType.CATEGORY);

            TextView tvPhone = helper.getView(R.id.tv_phone);
            tvPhone.setText(item.name);

            helper.setText(R.id.tv_first_month_price, "¥" + item.down_payment_amount);

            TextView tvFirstPrice = helper.getView(R.id.tv_fee_first);
            // Under activity rule 1, the regular monthly price is struck through and followed by a
            // fixed ¥1.00, with an icon beside the name. The else branch clears that icon and
            // resets the colour, because rows are recycled.
            if (item.activity != null && item.activity.rule == 1) {
                SpanUtils.with(tvFirstPrice)
                        .append("¥" + item.each_payment + " ")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .setStrikethrough()
                        .append("¥1.00")
                        .setForegroundColor(Color.parseColor("#FF4A0C"))
                        .create();
                tvPhone.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.activity_icon_one_yuan), null, null, null);
            } else {
                tvPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvFirstPrice.setText("¥" + item.each_payment);
                tvFirstPrice.setTextColor(Color.parseColor("#333333"));
            }
            helper.setText(R.id.tv_platform_name, item.tenant_name);
            ImageView phoneiv = (ImageView) helper.findView(R.id.iv_phone);
            Utils.loadRoundImage(getContext(), item.sku_cover, phoneiv, ImageType.PRODUCT);
            // SKU parameter names are joined with "|": ["128G", "Black"] gives "128G|Black". A
            // null or empty list shows the placeholder text instead.
            StringBuilder builder = new StringBuilder();
            List<TobeCompleteItemBean.SkuItem> skuItems = item.sku;
            if (skuItems != null && skuItems.size() > 0) {
                int size = skuItems.size();
                for (int i = 0; i < size; i++) {
                    builder.append(skuItems.get(i).param_name);
                    if (i != size - 1)
                        builder.append("|");
                }
                helper.setText(R.id.tv_sku, builder.toString());
            } else {
                helper.setText(R.id.tv_sku, "未知SKU");
            }

            // The insurance title and price rows are hidden when the order has no security entry.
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

            // The plan is shown as monthly amount times remaining periods: 300 and 11 give
            // "¥300*11".
            helper.setText(R.id.tv_fee_plan, "¥" + item.each_payment + "*" + item.remaining_periods);
            helper.setText(R.id.tv_fee_buyout, "¥ " + item.maturity_buyout);

            // State 0 shows the order button and hides the ordered mark. Any other state hides the
            // button but keeps its space (setVisible), and shows the mark.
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
     * Single-order layout with the same fees as the list row. It has no expand toggle, and only
     * the order button is clickable.
     */
    public static class ToBeCompleteOneOrderAdapter extends BaseQuickAdapter<TobeCompleteItemBean, BaseViewHolder> {

        public ToBeCompleteOneOrderAdapter(@Nullable List<TobeCompleteItemBean> data) {
            super(R.layout.tobe_complete_one_order_item, data);
            addChildClickViewIds(R.id.tv_do_order);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, TobeCompleteItemBean item) {
            ImageView tanantLogoIv = (ImageView) helper.findView(R.id.iv_tanant_logo);
            Utils.loadRoundImage(getContext(), item.tenant_logo, tanantLogoIv, ImageType.CATEGORY);

            TextView tvPhone = helper.getView(R.id.tv_phone);
            tvPhone.setText(item.name);

            helper.setText(R.id.tv_first_month_price, "¥" + item.down_payment_amount);

            TextView tvFirstPrice = helper.getView(R.id.tv_fee_first);
            if (item.activity != null && item.activity.rule == 1) {
                SpanUtils.with(tvFirstPrice)
                        .append("¥" + item.each_payment + " ")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .setStrikethrough()
                        .append("¥1.00")
                        .setForegroundColor(Color.parseColor("#FF4A0C"))
                        .create();
                tvPhone.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.mipmap.activity_icon_one_yuan), null, null, null);
            } else {
                tvPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvFirstPrice.setText("¥" + item.each_payment);
                tvFirstPrice.setTextColor(Color.parseColor("#333333"));
            }
            helper.setText(R.id.tv_platform_name, item.tenant_name);
            ImageView phoneiv = (ImageView) helper.findView(R.id.iv_phone);
            Utils.loadRoundImage(getContext(), item.sku_cover, phoneiv, ImageType.PRODUCT);
            // Each SKU is "attr：param" on its own line: Color/Black and Storage/128G give two
            // lines.
            StringBuilder builder = new StringBuilder();
            List<TobeCompleteItemBean.SkuItem> skuItems = item.sku;
            if (skuItems != null && skuItems.size() > 0) {
                int size = skuItems.size();
                for (int i = 0; i < size; i++) {
                    TobeCompleteItemBean.SkuItem skuItem = skuItems.get(i);
                    builder.append(skuItem.attr_name);
                    builder.append("：");
                    builder.append(skuItem.param_name);
                    if (i != size - 1)
                        builder.append("\n");
                }
                helper.setText(R.id.tv_sku, builder.toString());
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

            // Unlike the list row, a non-zero state removes the button entirely (setGone), and no
            // ordered mark is shown.
            if (item.state == 0) {
                helper.setGone(R.id.tv_do_order, false);
            } else {
                helper.setGone(R.id.tv_do_order, true);
            }

        }
    }
}
