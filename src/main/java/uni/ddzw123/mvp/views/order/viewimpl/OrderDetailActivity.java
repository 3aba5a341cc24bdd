/*
 * Shows one rental order and drives the actions that can follow from it. init reads the order
 * number from the launching Intent and asks OrderDetailPresenter for the detail, and
 * onGetOrderDetail fills the screen, including the state button whose label depends on
 * order.state. Tapping that button in state 0 starts a chain of presenter callbacks: face-verify
 * string, Alipay face scan, a result check in onResume, a server freeze request, a countdown
 * dialog, and the Alipay freeze result, which finally opens OrderSuccessActivity. orderNo,
 * detailBean and the isFaceVerifing flag are the shared state every step reads. The tip dialogs,
 * the logistics dialog and the countdown are all released in onDestroy.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.OrderDetailBean;
import uni.ddzw123.mvp.model.OuterGoodsDetailResp;
import uni.ddzw123.mvp.views.order.iview.IOrderDetail;
import uni.ddzw123.mvp.views.order.presenter.OrderDetailPresenter;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.dialog.FaceVerifyTipDialog;
import uni.ddzw123.utils.dialog.LogisticDialog;
import uni.ddzw123.utils.qiyu.UnicornManager;

/**
 * 订单详情
 */

public class OrderDetailActivity extends MvpActivity<OrderDetailPresenter> implements IOrderDetail {

    /**
     * Each field in this block is injected by ButterKnife from the matching id in the layout that
     * getLayoutId returns.
     */
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.auth_ll)
    LinearLayoutCompat authLl;
    @BindView(R.id.related_ll)
    LinearLayoutCompat relatedLl;
    @BindView(R.id.jin_ji_ll)
    LinearLayoutCompat jinJiLl;
    @BindView(R.id.product_img)
    ImageView productImg;
    @BindView(R.id.price_month)
    TextView priceMonth;
    @BindView(R.id.post_way)
    TextView postWay;
    @BindView(R.id.confirm_ll)
    LinearLayoutCompat confirmLl;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.last_price)
    TextView lastPrice;
    @BindView(R.id.buyout_price)
    TextView buyoutPrice;
    @BindView(R.id.has_data_addr)
    LinearLayoutCompat hasDataAddr;
    @BindView(R.id.product_rv)
    RecyclerView productRv;
    @BindView(R.id.product_time)
    TextView productTime;
    @BindView(R.id.price_month_payable)
    TextView priceMonthPayable;
    @BindView(R.id.price_baoxian)
    TextView priceBaoxian;
    @BindView(R.id.name_baozhang)
    TextView nameBaozhang;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.jin_ji_name)
    TextView jin_ji_name;
    @BindView(R.id.jin_ji_phone)
    TextView jin_ji_phone;
    @BindView(R.id.jin_ji_related)
    TextView jinJiRelated;
    @BindView(R.id.contact_info)
    LinearLayoutCompat contactInfo;
    @BindView(R.id.auth_tv)
    TextView authTv;

    @BindView(R.id.tv_tenant_name)
    TextView tvTenantName;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_collapse_detail)
    TextView tvCollapseDetail;
    @BindView(R.id.view_detail_divider)
    View viewDetailDivider;
    @BindView(R.id.csl_more_layout)
    ViewGroup cslMoreLayout;
    @BindView(R.id.ll_contact_wrapper)
    ViewGroup llContactWrapper;
    /**
     * Its text and icon switch between the WeChat service entry (state 0) and the plain merchant
     * contact (other states) in onGetOrderDetail.
     */
    @BindView(R.id.tv_contact_kefu)
    TextView tvContextKefu;
    @BindView(R.id.tv_state_name)
    TextView tvStateName;
    /**
     * This is the single action button. Its label, style and visibility, and the branch taken in
     * onViewClicked, all come from order.state.
     */
    @BindView(R.id.tv_state_operation)
    TextView tvStateOperation;

    /**
     * This is the heading for the failure tips shown by the face-scan and freeze steps.
     */
    private String failTitle = "下单失败";
    /**
     * Holds the latest result from onGetOrderDetail, even when it is null. onViewClicked reads it
     * to pick the action.
     */
    private OrderDetailBean detailBean;
    /**
     * Set just before leaving for the Alipay face scan. onResume clears it and asks for the scan
     * result, so the result is queried only once per scan.
     */
    private boolean isFaceVerifing;
    /**
     * Read from the "orderNo" Intent extra. Every presenter request on this screen uses it.
     */
    private String orderNo;                 //订单号
    LogisticDialog logisticDialog = null;
    /**
     * Countdown of the free-deposit dialog. It is disposed on manual confirm and in onDestroy.
     */
    Disposable authDisposable;
    /**
     * Holds the most recent free-deposit dialog. onAlipayFreezeResult dismisses it.
     */
    private Dialog aliAuthDialog;
    /**
     * Reused while it is showing. It is set to null after its timed auto-dismiss, so the next tip
     * builds a fresh one.
     */
    FaceVerifyTipDialog verifyTipDialog;
    /**
     * This is the notice shown before sending a type 2 order to the merchant. It is set to null
     * after its timed dismiss.
     */
    private FaceVerifyTipDialog noApiOrderTipDialog;

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    /**
     * Without an order number no request can be made, so the screen closes at once.
     */
    @Override
    protected void init() {
        setTitle("订单详情");
        setToolsBarStyle(false);
        orderNo = getIntent().getStringExtra("orderNo");
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.showShort("订单号为空");
            // finish() does not stop this method, so the return is needed to skip the request with
            // an empty order number.
            finish();
            return;
        }
        mvpPresenter.getOrderDetail(orderNo);
    }

    /**
     * Runs on the first load, on every onResume and on the error-page retry. Setup below must
     * therefore be safe to repeat.
     */
    @Override
    public void onGetOrderDetail(OrderDetailBean detail) {
        detailBean = detail;
        // A missing order switches to the error layout, whose click_again button reloads. Nothing
        // else is filled.
        if (detail == null || detail.order == null) {
            showErrorView();
            return;
        } else {
            //有数据
            confirmLl.setVisibility(View.VISIBLE);
        }

        OrderDetailBean.UserAddress user_address = detail.user_address;
        if(user_address == null){
            hasDataAddr.setVisibility(View.GONE);
        }else{
            hasDataAddr.setVisibility(View.VISIBLE);
            name.setText(user_address.consignee);
            phone.setText(user_address.phone);
            address.setText(user_address.address);
        }
        OrderDetailBean.UserDetails user_details = detail.user_details;
        // true means the user still needs to verify: details are missing or the id is incomplete.
        // authTv's selected state is the reverse of this flag.
        boolean authorize = user_details == null || user_details.idIsNotComplete();
        authTv.setText(authorize ? "还未进行实名认证，去认证" : "已认证(" + user_details.desensitization_name + ")");
        authTv.setSelected(user_details != null && !user_details.idIsNotComplete());
        // The emergency-contact block is shown only when the details exist and are complete.
        // Otherwise it is hidden.
        if (user_details != null && !user_details.emergencyIsNotComplete()) {     //有紧急联系人
            jin_ji_name.setText(user_details.emergency_contacts_name);
            jin_ji_phone.setText(user_details.emergency_contacts_phone);
            jinJiRelated.setText(user_details.emergency_contacts_relationship);
            contactInfo.setVisibility(View.VISIBLE);
        } else {
            contactInfo.setVisibility(View.GONE);
        }

        if (detail.order == null) {
            ToastUtils.showShort("商品信息为空");
            return;
        }
        //订单状态
        tvStateName.setText(detail.order.state_name);
        // States 0, 10 and 25 get the dark filled button, 5 and 16 the gray bordered one, and any
        // other state hides it. For example, state 16 shows "查看物流" and its click opens the
        // logistics dialog.
        switch (detail.order.state) {
            //去租赁
            case 0:
                tvStateOperation.setVisibility(View.VISIBLE);
                tvStateOperation.setText("去租赁");
                tvStateOperation.setBackgroundResource(R.drawable.press_black_light);
                tvStateOperation.setTextColor(Color.parseColor("#ffffffff"));
                break;
            case 10:
                tvStateOperation.setVisibility(View.VISIBLE);
                tvStateOperation.setText("去支付");
                tvStateOperation.setBackgroundResource(R.drawable.press_black_light);
                tvStateOperation.setTextColor(Color.parseColor("#ffffffff"));
                break;
            case 5:
                tvStateOperation.setVisibility(View.VISIBLE);
                tvStateOperation.setText("取消订单");
                tvStateOperation.setBackgroundResource(R.drawable.shape_gray_with_border);
                tvStateOperation.setTextColor(Color.parseColor("#333333"));
                break;
            case 16:
                tvStateOperation.setVisibility(View.VISIBLE);
                tvStateOperation.setText("查看物流");
                tvStateOperation.setBackgroundResource(R.drawable.shape_gray_with_border);
                tvStateOperation.setTextColor(Color.parseColor("#333333"));
                break;
            case 25:
                tvStateOperation.setVisibility(View.VISIBLE);
                tvStateOperation.setText("去还款");
                tvStateOperation.setBackgroundResource(R.drawable.press_black_light);
                tvStateOperation.setTextColor(Color.parseColor("#ffffffff"));
                break;
            default:
                tvStateOperation.setVisibility(View.GONE);
                break;
        }


        //商品信息
        Utils.loadRoundImage(this, detail.order.sku_cover, productImg, ImageType.PRODUCT);
        productName.setText(detail.order.name);

        //sku 规格
        productRv.setLayoutManager(new LinearLayoutManager(this));
        // The count check keeps repeated reloads from stacking decorations. Without it, every
        // onResume would add another 2dp per item. Each row gets 2dp below it, and the first row
        // also gets 5dp above.
        if (productRv.getItemDecorationCount() == 0) productRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = ConvertUtils.dp2px(2);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = ConvertUtils.dp2px(5);
                }
            }
        });
        // The list sits inside the page's scroll area, so its own nested scrolling is turned off.
        productRv.setNestedScrollingEnabled(false);
        // A new adapter is built on each load and replaces the previous one, so the SKU rows
        // always match the latest detail.
        DetailSkuAdapt detailSkuAdapt = new DetailSkuAdapt(detail.order.sku);
        productRv.setAdapter(detailSkuAdapt);

        productTime.setText(detail.order.created_at);
        priceMonth.setText("¥" + detail.order.down_payment_amount);

        // Activity rule 1 shows down_payment_rent_payable in gray with a strikethrough, followed
        // by a fixed orange " ¥1.00". Any other case shows each_payment in dark text.
        if(detail.order.activity != null && detail.order.activity.rule == 1){

            SpanUtils.with(priceMonthPayable)
                    .append("¥" + detail.order.down_payment_rent_payable)
                    .setForegroundColor(Color.parseColor("#999999"))
                    .setStrikethrough()
                    .append(" ¥1.00")
                    .setForegroundColor(Color.parseColor("#FF4A0C"))
                    .create();

        } else {

            priceMonthPayable.setTextColor(Color.parseColor("#333333"));
            priceMonthPayable.setText("¥" + detail.order.each_payment);

        }

        OrderDetailBean.Security security = detail.order.security;

        // Without a security item, the name view keeps its layout text and the price reads "¥ 0".
        if(security != null){
            nameBaozhang.setText(security.name);
            priceBaoxian.setText("¥" + security.price);
        }else{
            priceBaoxian.setText("¥ 0");
        }

        // Only the exact string "0" reads as free shipping. For example, "0.00" would display as
        // "¥0.00".
        postWay.setText(TextUtils.equals(detail.order.courier_fee, "0") ? "包邮" : "¥" + detail.order.courier_fee);
        // For example, each_payment "99" and remaining_periods 11 give "¥99*11期".
        lastPrice.setText("¥" + detail.order.each_payment + "*" + detail.order.remaining_periods + "期");
        buyoutPrice.setText("¥" + detail.order.maturity_buyout);

        tvOrderNo.setText(detail.order.order_no);
        tvOrderTime.setText(detail.order.created_at);
        tvReturnTime.setText(detail.order.lease_end_time);
        tvTenantName.setText(detail.order.tenant_name);
        // The listener is replaced on every reload. It decides from the panel's current
        // visibility: a visible panel collapses, a hidden one expands. The divider and arrow icon
        // follow the panel.
        tvCollapseDetail.setOnClickListener(v -> {
            boolean collapsed = cslMoreLayout.getVisibility() == View.VISIBLE;
            if (collapsed) {
                tvCollapseDetail.setText("查看更多");
                tvCollapseDetail.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(this, R.mipmap.tobe_complete_icon_down),
                        null
                );
                cslMoreLayout.setVisibility(View.GONE);
                viewDetailDivider.setVisibility(View.GONE);
            } else {
                tvCollapseDetail.setText("收起");
                tvCollapseDetail.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        AppCompatResources.getDrawable(this, R.mipmap.tobe_complete_icon_up),
                        null
                );
                cslMoreLayout.setVisibility(View.VISIBLE);
                viewDetailDivider.setVisibility(View.VISIBLE);
            }
        });

        // State 45 hides the contact area. State 0 shows the WeChat service entry with its icon,
        // and other states show "联系商家" without an icon. The bottom click in onViewClicked branches
        // on state 0 the same way.
        if (detail.order.state == 45) {//隐藏联系售后
            llContactWrapper.setVisibility(View.GONE);
        } else {
            llContactWrapper.setVisibility(View.VISIBLE);
            if (detail.order.state == 0) {
                tvContextKefu.setText("专属微信客服");
                Drawable drawable = AppCompatResources.getDrawable(this, R.mipmap.order_icon_wechat);
                tvContextKefu.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                tvContextKefu.setText("联系商家");
                tvContextKefu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * Opens the URL the presenter returns for the default branch of the state button.
     */
    @Override
    public void getUrl(String url) {
        Utils.jumpAliPay(this, url);
    }

    /**
     * Reuses the shared tip dialog and picks the check or fail icon, adding the description only
     * when it is non-empty. After 2000ms, a dialog that is still showing is dismissed and
     * released, and if jumpSucc is set the success page opens. If it was already dismissed, the
     * jump does not happen.
     */
    private void showVerifyTipDialog(boolean isSuccess, String content, String desc, boolean jumpSucc) {
        if (verifyTipDialog == null) {
            verifyTipDialog = new FaceVerifyTipDialog(this);
        }
        if (!verifyTipDialog.isShowing()) {
            verifyTipDialog.show();
        }
        if (isSuccess) {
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
        // Posting through a view runs the delayed step on the main thread.
        tvStateName.postDelayed(() -> {
            if (verifyTipDialog != null && verifyTipDialog.isShowing()) {
                verifyTipDialog.dismiss();
                verifyTipDialog = null;
                if (jumpSucc) {
                    goSuccessPage();
                }
            }
        }, 2000);
    }

    /**
     * Finishing here removes the order detail screen from the back stack once the order is placed.
     */
    private void goSuccessPage() {
        Intent intent = new Intent(this, OrderSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        ActivityUtils.startActivity(intent);
        finish();
    }

    //确认支付宝免押的弹框
    private void showAliFreeDepositAssess(String orderInfo) {
        // Both ids are needed by the freeze request, so the dialog is not shown without them.
        if (orderNo == null || orderInfo == null) {
            return;
        }
        // A new dialog is built on each call, and the field then points to it.
        aliAuthDialog = new Dialog(this, R.style.light_dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.confirm_free_deposit_assess_dialog, null);
        TextView tvJumpAssess = dialogView.findViewById(R.id.tv_jump_assess);
        // Disposing the countdown first keeps its completion from sending a second freeze request
        // after the manual confirm.
        tvJumpAssess.setOnClickListener(v -> {
            authDisposable.dispose();
            mvpPresenter.doAlipayFreezeMoney(orderInfo);
        });

        // intervalRange(1, 3, 0, 1s) emits 1, 2 and 3 at 0s, 1s and 2s. The label therefore shows
        // 2, 1 and 0 seconds, and on completion the freeze request goes out automatically.
        authDisposable = Flowable.intervalRange(1, 3, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(aLong -> tvJumpAssess.setText(String.format(
                        Locale.ENGLISH,
                        "确定(%d秒后自动跳转)",
                        (3 - aLong)
                )))
                .doOnComplete(() -> {
                    tvJumpAssess.setText("确定");
                    mvpPresenter.doAlipayFreezeMoney(orderInfo);
                })
                .subscribe();

        aliAuthDialog.setContentView(dialogView);
        aliAuthDialog.show();
        // The dialog cannot be cancelled, so it closes only through the freeze result.
        aliAuthDialog.setCancelable(false);
        aliAuthDialog.setCanceledOnTouchOutside(false);
        Window window = aliAuthDialog.getWindow();
        // The width is 5/6 of the app screen. For example, 1080px gives 900px.
        window.setLayout(ScreenUtils.getAppScreenWidth() * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onGetVerifyString(boolean isSuccess, GetFaceVerifyStringResp result, String errorMsg) {
        // On failure the tip shows the presenter's message and the detail is reloaded to reflect
        // the server state.
        if (!isSuccess) {
            showVerifyTipDialog(false, failTitle, errorMsg, false);
            mvpPresenter.getOrderDetail(orderNo);
            return;
        }
        // The flag is set before leaving for Alipay so that onResume, on return, queries the scan
        // result.
        isFaceVerifing = true;
        //跳转支付宝进行人脸识别
        Utils.jumpAliFaceVerify(this, result.certify_url);
    }

    @Override
    public void onFaceVerifyResult(boolean isSuccess, int code, String errorMsg) {
        // A failed scan shows the error and reloads the detail.
        if (!isSuccess) {
            //检测不通过
            showVerifyTipDialog(false, failTitle, errorMsg, false);
            mvpPresenter.getOrderDetail(orderNo);
            return;
        }
        //本地检测通过，客户服务端检测
        showVerifyTipDialog(true, "扫脸成功", null, false);
        // The server step waits the same 2000ms as the success tip, so it starts as the tip
        // closes.
        tvStateName.postDelayed(() -> mvpPresenter.serverFreezeMoney(orderNo), 2000);
    }

    @Override
    public void onServerFreezeMoney(boolean isSuccess, FreezeMoneyResp freezeMoneyResp, int code, String errorMsg) {
        // When isSuccess is false, the short-circuit avoids reading freezeMoneyResp. A missing
        // order_str is treated as a failure. errorMsg serves as both title and description.
        if (!isSuccess || freezeMoneyResp.order_str == null) {
            showVerifyTipDialog(false, errorMsg, errorMsg, false);
            mvpPresenter.getOrderDetail(orderNo);
            return;
        }
        //跳支付宝免密支付
        showAliFreeDepositAssess(freezeMoneyResp.order_str);
    }

    @Override
    public void onAlipayFreezeResult(boolean isSuccess, String result) {
        // Success shows the order-placed tip with jumpSucc true, so after 2000ms the success page
        // opens and this screen finishes.
        if (isSuccess) {
            showVerifyTipDialog(
                    true,
                    "已下单",
                    "如审核未通过，可选择其他商家进行下单，总有一家可通过",
                    true
            );
            aliAuthDialog.dismiss();
        } else {
            aliAuthDialog.dismiss();
            //支付宝免密支付失败
            showVerifyTipDialog(false, failTitle, result, false);
            mvpPresenter.getOrderDetail(orderNo);
        }
    }

    @Override
    public void onGetOuterGoodsDetail(OuterGoodsDetailResp goodsDetailResp) {
        // A missing or empty URL is ignored silently.
        if (goodsDetailResp == null || TextUtils.isEmpty(goodsDetailResp.url)) {
            return;
        }
        Utils.jumpAliPay(this, goodsDetailResp.url);
    }

    /**
     * Result of getWechatServer, requested by the bottom button in state 0.
     */
    @Override
    public void onGetWechatServerUrl(String url) {
        jumpWechatServer(url);
    }

    /**
     * click_again is the retry on the error layout. tv_state_operation branches on state and order
     * type. rl_bottom_operation branches on state 0.
     */
    @OnClick({R.id.rl_bottom_operation, R.id.click_again, R.id.tv_state_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_again:
                mvpPresenter.getOrderDetail(orderNo);
                break;
            case R.id.tv_state_operation:
                if (detailBean.order == null) {
                    return;
                }
                int state = detailBean.order.state;
                int type = detailBean.order.type;
                switch (state) {
                    case 0:
                        // In state 0, a type 2 order shows the notice and then fetches an outer
                        // URL. A face_recognition_state of "1" skips the scan and requests the
                        // freeze directly. Otherwise the face-verify chain starts.
                        if (type == 2) {
                            showNoApiOrderTipDialog(detailBean.order.tenant_name);
                        } else if (TextUtils.equals("1", detailBean.order.face_recognition_state)) {
                            mvpPresenter.serverFreezeMoney(orderNo);
                        } else {
                            mvpPresenter.getFaceVerifyString(orderNo, "toBeComplete");
                        }
                        break;
                    case 16:
                        showExpressDialog(orderNo);
                        break;
                    // Every state other than 0 and 16, including 5, 10 and 25, requests a URL for
                    // the order number, which getUrl then opens.
                    default:
                        mvpPresenter.getUrl(detailBean.order.order_no);
                }

                break;
            case R.id.rl_bottom_operation:
                if (detailBean == null || detailBean.order == null) {
                    return;
                }
                // State 0 asks the presenter for the WeChat service URL. Other states construct
                // UnicornManager with this activity.
                if (detailBean.order.state == 0) {
                    mvpPresenter.getWechatServer();
                    return;
                }
                new UnicornManager(this);

                break;
            default:
                break;


        }
    }

    /**
     * The installed WeChat must report an API level at least the threshold below to open a
     * customer-service chat. Otherwise only a toast is shown.
     */
    private void jumpWechatServer(String wechatserverUrl) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 微信客服功能所需的最低 SDK 版本
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECHAT_CORP_ID";//企业ID
            req.url = wechatserverUrl;//微信客服链接
            api.sendReq(req);
        } else {
            ToastUtils.showShort("当前微信版本过低，请升级微信");
        }
    }

    /**
     * A tap while the notice is showing dismisses it. In that case no pending delayed step finds
     * it showing, so none of them fetches the outer URL.
     */
    private void showNoApiOrderTipDialog(String tenantName) {
        if (noApiOrderTipDialog == null) {
            noApiOrderTipDialog = new FaceVerifyTipDialog(this);
        }
        if (!noApiOrderTipDialog.isShowing()) {
            noApiOrderTipDialog.show();
        } else {
            noApiOrderTipDialog.dismiss();
        }
        noApiOrderTipDialog.setTip(R.mipmap
                .dialog_icon_tip_smile, "温馨提示", "前往商家下单审核未通过，可选择其他商家下单，总有一家可通过");
        // The span text replaces the content set by setTip, with the tenant name in blue between
        // white segments.
        SpanUtils.with(noApiOrderTipDialog.getContentView())
                .append("正在跳转 ")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .append(tenantName)
                .setForegroundColor(Color.parseColor("#2EA5FF"))
                .append(" 为您提供服务，如下单审核未通过，可返回APP选择其他商家下单")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .create();
        // After 2000ms, a notice that is still showing is dismissed and released. The outer goods
        // URL is then requested, and onGetOuterGoodsDetail opens it.
        tvStateName.postDelayed(() -> {
            if (noApiOrderTipDialog != null && noApiOrderTipDialog.isShowing()) {
                noApiOrderTipDialog.dismiss();
                noApiOrderTipDialog = null;
                mvpPresenter.getOuterGoodsDetailUrl(orderNo);
            }
        }, 2000);
    }

    /**
     * A second logistics dialog is not opened while one is showing. Otherwise a new one is built
     * for the order.
     */
    private void showExpressDialog(String orderNo) {
        if (logisticDialog != null && logisticDialog.isShowing()) {
            return;
        }
        logisticDialog = new LogisticDialog(this, orderNo);
        logisticDialog.show();
    }

    @Override
    protected void leftIconClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected int setErrorViewId() {
        return R.layout.error_layout;
    }


    /**
     * The detail is reloaded on every return to the screen, so state changes made elsewhere show
     * up.
     */
    @Override
    public void onResume() {
        super.onResume();
        mvpPresenter.getOrderDetail(orderNo);
        // Only a return from the Alipay face scan triggers the result query. The flag is cleared
        // first, so later resumes do not repeat it.
        if (isFaceVerifing && orderNo != null) {
            isFaceVerifing = false;
            mvpPresenter.getFaceVerifyResult(orderNo);
        }
    }

    /**
     * Showing dialogs are dismissed so their windows do not outlive the activity. The countdown is
     * disposed so it cannot fire a freeze request afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logisticDialog != null && logisticDialog.isShowing()) {
            logisticDialog.dismiss();
        }
        if (aliAuthDialog != null && aliAuthDialog.isShowing()) {
            aliAuthDialog.dismiss();
        }
        if (authDisposable != null) {
            authDisposable.dispose();
        }
        if (verifyTipDialog != null && verifyTipDialog.isShowing()) {
            verifyTipDialog.dismiss();
        }
        if (noApiOrderTipDialog != null && noApiOrderTipDialog.isShowing()) {
            noApiOrderTipDialog.dismiss();
        }
    }

    //==================================规格
    private static class DetailSkuAdapt extends BaseQuickAdapter<OrderDetailBean.SkuItem, BaseViewHolder> {
        public DetailSkuAdapt(List<OrderDetailBean.SkuItem> data) {
            super(R.layout.sku_confirm_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, OrderDetailBean.SkuItem skuBean) {
            baseViewHolder.setText(R.id.value, skuBean.attr_name + ": " + skuBean.param_name);
        }
    }
}
