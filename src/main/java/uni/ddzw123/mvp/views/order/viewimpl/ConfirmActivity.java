/*
 * Runs the order confirmation screen for one SKU and the order flow that follows it. The presenter
 * loads a ConfirmBeanV2 into getInfo, which fills the address, identity, emergency contact, price
 * and protocol views; each insurance toggle, picked address or finished identity check calls
 * getConfirmInfo again and re-renders. The ping_gu button checks the form and the device location,
 * then creates the order. The order number from creation drives face verification, checked again
 * in onResume, then a server deposit freeze, then a countdown dialog that starts the final freeze.
 * Each failure ends in one shared tip dialog that closes itself after two seconds.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.ContactsContract;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kyleduo.switchbutton.SwitchButton;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.BlurPointBean;
import uni.ddzw123.mvp.model.ConfirmBeanV2;
import uni.ddzw123.mvp.model.ContactsBody;
import uni.ddzw123.mvp.model.CreateOrderRespV2;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.IdentityBody;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.PermissionState;
import uni.ddzw123.mvp.model.UserAddress;
import uni.ddzw123.mvp.views.a_entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.order.iview.IConfirm;
import uni.ddzw123.mvp.views.order.presenter.ConfirmPresenter;
import uni.ddzw123.mvp.views.user.viewimpl.AddressActivity;
import uni.ddzw123.mvp.views.user.viewimpl.IDAuthActivity;
import uni.ddzw123.mvp.views.user.viewimpl.ReceiveAddressActivity;
import uni.ddzw123.mvp.views.web.WebActivity;
import uni.ddzw123.utils.PermissionUtils;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.dialog.FaceVerifyTipDialog;
import uni.ddzw123.utils.dialog.TipDialog;
import uni.ddzw123.utils.popup.ProtocalPopup;
import uni.ddzw123.utils.textview.MarqueeTextView;

/**
 * 确认订单页
 */
public class ConfirmActivity extends MvpActivity<ConfirmPresenter> implements IConfirm {

    /**
     * Bound by ButterKnife from activity_confirm. hasDataAddr and noDataAddr are always shown as
     * an opposite pair, and the ping_gu check reads hasDataAddr's visibility as the sign that an
     * address is present.
     */
    @BindView(R.id.has_data_addr)
    LinearLayoutCompat hasDataAddr;
    @BindView(R.id.no_data_addr)
    LinearLayoutCompat noDataAddr;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.auth_ll)
    LinearLayoutCompat authLl;
    @BindView(R.id.contact_info)
    LinearLayoutCompat contactInfo;
    @BindView(R.id.iv_merchant)
    ImageView ivMerchant;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R.id.product_img)
    ImageView productImg;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.price_month)
    TextView priceMonth;
    @BindView(R.id.price_month_payable)
    TextView priceMonthPayable;
    /**
     * Holds the agreement text with two clickable spans, which getInfo builds. Its checked state
     * gates order creation, and while it is unchecked the protocol popup is anchored to it.
     */
    @BindView(R.id.secret)
    CheckBox secret;
    @BindView(R.id.price_month_bottom)
    TextView priceMonthBottom;
    @BindView(R.id.post_way)
    TextView postWay;
    @BindView(R.id.last_price)
    TextView lastPrice;
    @BindView(R.id.buyout_price)
    TextView buyoutPrice;
    @BindView(R.id.zhima_tv)
    TextView zhimaTv;
    @BindView(R.id.jin_ji_ll)
    LinearLayoutCompat jinJiLl;
    @BindView(R.id.jin_ji_name)
    AppCompatEditText jin_ji_name;
    @BindView(R.id.jin_ji_phone)
    AppCompatEditText jin_ji_phone;
    @BindView(R.id.jin_ji_related)
    TextView jinJiRelated;
    @BindView(R.id.name_baozhang)
    TextView nameBaozhang;
    @BindView(R.id.price_baoxian)
    TextView priceBaoxian;
    @BindView(R.id.switch_insure)
    SwitchButton switchInsure;
    @BindView(R.id.confirm_ll)
    LinearLayoutCompat confirmLl;
    /**
     * getInfo sets its selected state to true only when identity details are complete. The order
     * check reads that state back instead of looking at confirmBean again.
     */
    @BindView(R.id.auth_tv)
    TextView authTv;
    @BindView(R.id.tv_insure_name)
    TextView tvInsureName;
    @BindView(R.id.tv_insure_price)
    TextView tvInsurePrice;
    @BindView(R.id.ll_insure)
    LinearLayoutCompat llInsure;
    @BindView(R.id.confirm_mtv)
    MarqueeTextView confirmMtv;
    @BindView(R.id.ping_gu)
    TextView pingGu;
    @BindView(R.id.related_ll)
    LinearLayoutCompat relatedLl;
    @BindView(R.id.ll_price_item_baoxian)
    ViewGroup llPriceItemBaoxian;
    @BindView(R.id.youhui_ll)
    LinearLayoutCompat youhuiLl;

    /**
     * skuId, merchantId and from come from intent extras and default to 0. skuId and merchantId
     * are sent with every confirmation reload and with the order request.
     */
    private int skuId;
    private int merchantId;
    /**
     * Normalised to an empty string in init when the extra is absent, so presenter calls never
     * receive null here.
     */
    private String activityId;
    /**
     * Written only by the location listener after a successful fix. While either value is empty,
     * ping_gu shows the location dialog instead of creating the order.
     */
    private String lat;
    private String lng;
    /**
     * Cached relationship options. A non-empty cache lets related_ll reopen the wheel without
     * asking the presenter again.
     */
    private List<String> relationShipList;
    private int from;
    private Dialog dialog;
    private Dialog exitDialog;
    private Dialog contractDialog;
    private Dialog aliAuthDialog;
    /**
     * Latest server confirmation data, null until getInfo runs and replaced wholesale on every
     * reload. The address and contact callbacks change its user_address and user_details in place
     * between reloads.
     */
    private ConfirmBeanV2 confirmBean;
    /**
     * Comes from the intent, not the server. Its id is sent as the security id only while
     * switchInsure is checked; otherwise 0 is sent.
     */
    private ConfirmBeanV2.Security security;
    /**
     * Set only by a successful onCreateOrder. Face verification, the deposit freeze and the
     * success page all key on it.
     */
    private String mOrderNo;
    /**
     * Raised just before leaving for face verification and cleared by onResume, so the result is
     * queried once per trip.
     */
    private boolean isFaceVerifing;
    ContractAdapter contractAdapter;
    private String failTitle = "下单失败";
    TipDialog noBusinessDialog;
    Disposable authDisposable;
    private FaceVerifyTipDialog createOrderFailTipDialog;

    /**
     * Null until an address is returned by the address screen. Passing it to getConfirmInfo makes
     * the reload keep the address the user chose.
     */
    private String addressId;

    private ActivityResultLauncher<Intent> contactLauncher;
    private ActivityResultLauncher<Intent> addrLauncher;
    private ActivityResultLauncher<Intent> authLauncher;
    private TipDialog locationDialog;
    private Dialog baoZhangDialog = null;

    /**
     * Initial state of the insurance switch, taken from the intent.
     */
    private boolean isSelecteSecurity;

    @Override
    protected ConfirmPresenter createPresenter() {
        return new ConfirmPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm;
    }

    @Override
    protected int setErrorViewId() {
        return R.layout.error_layout;
    }

    @Override
    protected void init() {
        // The three result launchers are registered here, during creation;
        // registerForActivityResult must run before the activity reaches STARTED.
        setTitle("确认订单");
        setToolsBarStyle(false);
        skuId = getIntent().getIntExtra("skuId", 0);
        merchantId = getIntent().getIntExtra("merchantId", 0);
        from = getIntent().getIntExtra("from", 0);
        activityId = getIntent().getStringExtra("activityId");
        if (activityId == null)
            activityId = "";
        isSelecteSecurity = getIntent().getBooleanExtra("isSelectedSecurity", false);
        // When no security object was passed, the insurance row is hidden and switchInsure is
        // never shown.
        security = (ConfirmBeanV2.Security) getIntent().getSerializableExtra("security");
        if (security == null) {
            llInsure.setVisibility(View.GONE);
        } else {
            llInsure.setVisibility(View.VISIBLE);
            tvInsureName.setText(security.name + "(推荐选购)");
            tvInsurePrice.setText(security.name + "¥" + security.price);
            switchInsure.setChecked(isSelecteSecurity);
        }
        // Each toggle triggers a full reload, so prices come back from the server through getInfo
        // rather than being recomputed here.
        switchInsure.setOnCheckedChangeListener((compoundButton, b) ->
        {
            if (b) {
                 mvpPresenter.getConfirmInfo(skuId, security.id, activityId, addressId,merchantId);
            } else {
                 mvpPresenter.getConfirmInfo(skuId, 0, activityId, addressId,merchantId);
            }
        });
        // For example, isSelecteSecurity true with security id 5 sends 5; false, or no security,
        // sends 0. The same expression appears wherever the page reloads.
        int securityId = isSelecteSecurity && security != null ? security.id : 0;
         mvpPresenter.getConfirmInfo(skuId, securityId, activityId, addressId, merchantId);
        // Reads the display name and number from the phone row the picker returns. A null result
        // (picker cancelled) does nothing.
        contactLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (data == null) return;
                String[] contacts = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER};
                Cursor query = getContentResolver().query(data.getData(), contacts, null, null, null);
                // getColumnIndex returns -1 for a missing column, which leaves that value null. An
                // empty or unreadable cursor is closed without changing anything.
                if (query != null && query.moveToFirst()) {
                    /*** 联系人姓名**/
                    String name = null;
                    int nameFieldColumnIndex = query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    if (nameFieldColumnIndex != -1) {
                        name = query.getString(nameFieldColumnIndex);
                    }
                    /*** 联系人号码**/
                    String phoneNumber = null;
                    int numberFieldColumnIndex = query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    if (numberFieldColumnIndex != -1) {
                        phoneNumber = query.getString(numberFieldColumnIndex);
                    }
                    query.close();
                    // Picking a new contact clears the saved name, phone and relationship in
                    // confirmBean. The contact stays incomplete until a relationship is chosen and
                    // saved through contactsInfo, which refills the fields in contactsResult. An
                    // absent confirmBean.user_details is created first.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        if (confirmBean.user_details == null)
                            confirmBean.user_details = new ConfirmBeanV2.UserDetails();
                        confirmBean.user_details.emergency_contacts_name = null;
                        confirmBean.user_details.emergency_contacts_phone = null;
                        confirmBean.user_details.emergency_contacts_relationship = null;
                        jin_ji_name.setText(name);
                        // Spaces are stripped from the number, so "138 0000 0000" is stored as
                        // "13800000000". The relationship text is cleared so the wheel must be
                        // used again.
                        jin_ji_phone.setText(phoneNumber.replaceAll(" ", ""));
                        jinJiRelated.setText(null);
                    } else {
                        ToastUtils.showShort("电话号码为空");
                    }
                } else if (query != null) {
                    query.close();
                }
            }
        });
        addrLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (data == null) return;
                // A null address shows the empty-address row again and keeps the previous
                // addressId.
                UserAddress addr = (UserAddress) data.getSerializableExtra("addr");
                confirmBean.user_address = addr;
                if (addr != null) {
                    addressId = addr.id;
                    hasDataAddr.setVisibility(View.VISIBLE);
                    noDataAddr.setVisibility(View.GONE);
                    setAddr(addr);
                } else {
                    hasDataAddr.setVisibility(View.GONE);
                    noDataAddr.setVisibility(View.VISIBLE);
                }
                // A newly added address comes back without its server id; reloading fetches it
                // with one (the default address).
                if (addr != null && addr.id == null) {
                    int securityId = switchInsure.isChecked() && security != null ? security.id : 0;
                    mvpPresenter.getConfirmInfo(skuId, securityId, activityId, null, merchantId);
                }
            }
        });
        authLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (data == null)
                    return;
                // Only a returned identity triggers a reload. The reload is what flips authTv,
                // because getInfo rebuilds it from the fresh user_details.
                IdentityBody body = (IdentityBody) data.getSerializableExtra("identity");
                if (body != null) {
                    int securityId = switchInsure.isChecked() && security != null ? security.id : 0;
                     mvpPresenter.getConfirmInfo(skuId, securityId, activityId, addressId, merchantId);
                }
            }
        });
         // Loads the marquee notice and asks for location up front, so lat and lng are usually
         // ready by the time ping_gu is tapped. Passing false means a permanent denial only shows
         // a toast.
         mvpPresenter.getTopNotify();
        checkLocationPermission(false);
    }

    @Override
    public void getInfo(ConfirmBeanV2 info) {
        // Assigned before the null check, so a failed load leaves confirmBean null. initExitDialog
        // then finishes at once, and initBottomDialog returns without showing anything.
        this.confirmBean = info;
        if (info == null) {
            showErrorView();
        } else {
            confirmLl.setVisibility(View.VISIBLE);
            if (info.user_address == null) {
                noDataAddr.setVisibility(View.VISIBLE);
                hasDataAddr.setVisibility(View.GONE);
            } else {
                noDataAddr.setVisibility(View.GONE);
                hasDataAddr.setVisibility(View.VISIBLE);
                setAddr(info.user_address);
            }
            ConfirmBeanV2.UserDetails userDetails = info.user_details;
            // Identity counts as unfinished when user_details is missing or idIsNotComplete says
            // so. Only the finished case reads desensitization_name.
            boolean authNotFinish = userDetails == null || userDetails.idIsNotComplete();
            authTv.setText(authNotFinish ? "还未进行实名认证，去认证" : "已认证(" + info.user_details.desensitization_name + ")");
            authTv.setSelected(!authNotFinish);
            // The contact fields are overwritten only when the saved contact is complete.
            // Otherwise whatever the user has typed or picked stays in the fields.
            if (userDetails != null && !userDetails.emergencyIsNotComplete()) {
                jin_ji_name.setText(userDetails.emergency_contacts_name);
                jin_ji_phone.setText(userDetails.emergency_contacts_phone.replaceAll(" ", ""));
                jinJiRelated.setText(userDetails.emergency_contacts_relationship);
            }
            // Falls back to a placeholder name when tenant.name is null. tenant itself is read
            // without a check here and in the next line.
            SpanUtils.with(tvMerchant).append("该商品由 ").setForegroundColor(Color.parseColor("#999999"))
                    .append(info.tenant.name == null ? "示例商家" : info.tenant.name).setForegroundColor(Color.parseColor("#4A95FF"))
                    .append("  租赁商家提供服务").create();
            Utils.loadRoundImage(this, info.tenant.logo, ivMerchant, ImageType.CATEGORY);
            Utils.loadRoundImage(this, info.sku.cover, productImg, ImageType.PRODUCT);
            productName.setText(info.goods.name);
            // sku.sku is the attribute list that becomes the multi-line spec text.
            createSkuAdapterData(info.sku.sku);
            priceMonth.setText("¥" + info.sku.down_payment_amount);
            priceMonthBottom.setText("¥" + info.sku.down_payment_amount);
            // With the one-yuan rule active, the monthly payment is struck through and followed by
            // ¥1.00, and the discount row is shown. Otherwise plain text is set and the row is
            // hidden.
            if (needShowOneYuan(info.sku)) {
                SpanUtils.with(priceMonthPayable).append("¥" + info.sku.each_payment).setForegroundColor(Color.parseColor("#999999"))
                        .setStrikethrough().append(" ¥1.00").setForegroundColor(Color.parseColor("#FF4A0C")).create();
                youhuiLl.setVisibility(View.VISIBLE);
            } else {
                priceMonthPayable.setTextColor(Color.parseColor("#333333"));
                priceMonthPayable.setText("¥" + info.sku.each_payment);
                youhuiLl.setVisibility(View.GONE);
            }
            if (info.security != null) {
                llPriceItemBaoxian.setVisibility(View.VISIBLE);
                nameBaozhang.setText(info.security.name);
                priceBaoxian.setText("¥" + info.security.price);
            } else {
                llPriceItemBaoxian.setVisibility(View.GONE);
            }
            postWay.setText(info.goods.logistics);
            // Shows the later payments as amount times periods; for example, each_payment 99 and
            // remaining_periods 11 give "¥99*11期".
            lastPrice.setText("¥" + info.sku.each_payment + "*" + info.sku.remaining_periods + "期");
            buyoutPrice.setText("¥" + info.sku.maturity_buyout);
            SpanUtils.with(zhimaTv).append("凭 ").setForegroundColor(Color.parseColor("#333333"))
                    .append("芝麻信用").setForegroundColor(Color.parseColor("#1777FF"))
                    .append(" 最高可享押金全免").setForegroundColor(Color.parseColor("#333333")).create();
            // The protocol span opens its link in WebActivity. The contract span opens the
            // contract list, whose confirm button ticks this box. Both spans show a toast and stop
            // when there is no network.
            SpanUtils.with(secret).append("我已阅读并同意 ").setForegroundColor(Color.parseColor("#333333"))
                    .append(info.other.protocol_title).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (!NetworkUtils.isConnected()) {
                                ToastUtils.showShort("网络异常");
                                return;
                            }
                            WebActivity.startWebActivity(ConfirmActivity.this, info.other.protocol_title, info.other.protocol_link);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint tp) {
                            tp.setColor(Color.parseColor("#FF4A0C"));
                            tp.setFakeBoldText(true);
                            tp.setUnderlineText(false);
                        }
                    }).append("和").append(info.other.contract_title).setForegroundColor(Color.parseColor("#333333"))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (!NetworkUtils.isConnected()) {
                                ToastUtils.showShort("网络异常");
                                return;
                            }
                            showContractDialog();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint tp) {
                            tp.setColor(Color.parseColor("#FF4A0C"));
                            tp.setFakeBoldText(true);
                            tp.setUnderlineText(false);
                        }
                    }).create();
            // Replaces the plain amount set a few lines above with a two-size span that uses the
            // same down_payment_amount.
            SpanUtils.with(priceMonthBottom).append("首月实付金额").setForegroundColor(Color.parseColor("#333333"))
                    .setFontSize(14, true).append(" ¥" + info.sku.down_payment_amount)
                    .setFontSize(18, true).setForegroundColor(Color.parseColor("#FF4A0C")).create();
        }
        // Posted so the popup is anchored after the checkbox is laid out. It runs for both
        // branches and reopens the protocol popup after every reload while the box is unticked.
        secret.post(() ->
        {
            if (!secret.isChecked()) {
                showProtocal();
            }
        });
    }

    /**
     * True only when the page activity has rule 1 and the SKU itself takes part. It reads
     * confirmBean, so it must run after getInfo has stored the bean.
     */
    private boolean needShowOneYuan(ConfirmBeanV2.ConfirmSku confirmSku) {
        return confirmBean.activity != null && confirmBean.activity.rule == 1 && confirmSku != null && confirmSku.activity;
    }

    /**
     * Makes two passes. The first keeps the last colour (颜色) value; the second writes every other
     * attribute on its own line and puts the colour in front of the 规格 value. For example, colour
     * black, 规格 128G and condition new give "规格：black;128G\n" and then the condition line. Without
     * a 规格 item the colour is not shown.
     */
    private void createSkuAdapterData(List<ConfirmBeanV2.SkuItem> skuItems) {
        String color = "";
        for (ConfirmBeanV2.SkuItem item : skuItems) {
            if (TextUtils.equals("颜色", item.attr_name))
                color = item.param_name;
        }
        StringBuilder sb = new StringBuilder();
        for (ConfirmBeanV2.SkuItem item : skuItems) {
            if (!TextUtils.equals("颜色", item.attr_name)) {
                sb.append(item.attr_name);
                sb.append("：");
                if (TextUtils.equals("规格", item.attr_name)) {
                    sb.append(color + ";" + item.param_name);
                    sb.append("\n");
                } else {
                    sb.append(item.param_name);
                    sb.append("\n");
                }
            }
        }
        tvSku.setText(sb.toString());
    }

    @Override
    public void onGetTopNotifyResult(String text) {
        confirmMtv.setText(text);
    }

    ProtocalPopup protocalPopup;

    /**
     * Keeps an already visible popup. Otherwise it builds a new popup anchored to the agreement
     * checkbox.
     */
    private void showProtocal() {
        if (protocalPopup != null && protocalPopup.isShowing())
            return;
        protocalPopup = new ProtocalPopup(ConfirmActivity.this);
        protocalPopup.showPopupWindow(secret);
    }

    /**
     * The displayed address is getProvinceCityStreet followed directly by the detail address, with
     * no separator.
     */
    private void setAddr(UserAddress addr) {
        name.setText(addr.consignee);
        phone.setText(addr.phone);
        address.setText(addr.getProvinceCityStreet() + addr.address);
    }

    @Override
    public void getRelationShip(List<String> list) {
        // Caches the list for later taps on related_ll, then opens the wheel straight away.
        this.relationShipList = list;
        initRelatedDialog(list);
    }

    @Override
    public void contactsResult(boolean isSuccess, ContactsBody body) {
        if (isSuccess) {
            if (confirmBean.user_details == null)
                confirmBean.user_details = new ConfirmBeanV2.UserDetails();
            confirmBean.user_details.setEmergencyContacts(body);
            jinJiRelated.setText(body.getEmergency_contacts_relationship());
        }
    }

    @Override
    public void onCreateOrder(CreateOrderRespV2 resp, int code, String msg) {
        if (code == 200) {
            mOrderNo = resp.order_no;
            preFaceVerify();
        } else {
            BlurPointBean pointBean = new BlurPointBean();
            pointBean.point = 1;
            pointBean.message = msg;
            HashMap<String, String> map = new HashMap<>();
            map.put("tenant_id", String.valueOf(merchantId));
            map.put("sku_id", String.valueOf(skuId));
            pointBean.point_data = map;
             mvpPresenter.createOrderReport(pointBean);
            if (code == 200303) {
                showTooMuchOrderDialog();
            } else
                showCreateFailDialog(false, failTitle, msg, true);
        }
    }

    //获取aliFaceVerify回调
    @Override
    public void onGetVerifyString(boolean isSuccess, GetFaceVerifyStringResp resp, String msg) {
        if (!isSuccess) {
            showCreateFailDialog(false, failTitle, msg, true);
        } else {
            // Set before jumping out so that onResume, on return, asks the presenter for the
            // verification result.
            isFaceVerifing = true;
            Utils.jumpAliFaceVerify(this, resp.certify_url);
        }
    }

    //认证是否通过
    @Override
    public void onFaceVerifyResult(boolean isSuccess, int code, String msg) {
        if (!isSuccess) {
            showCreateFailDialog(false, failTitle, msg, true);
        } else {
            // killActivity is false, so this tip only closes itself. The freeze request starts
            // after the same two seconds.
            showCreateFailDialog(true, "扫脸成功", null, false);
            pingGu.postDelayed(() ->  mvpPresenter.serverFreezeMoney(mOrderNo), 2000);
        }
    }

    //服务端交互冻结保证金以及获取sign
    @Override
    public void onServerFreezeMoney(boolean isSuccess, FreezeMoneyResp freezeMoneyResult, int code, String msg) {
        // A successful response without order_str is treated as a failure.
        if (isSuccess && freezeMoneyResult.order_str != null) {
            showAliFreeDepositAssess(freezeMoneyResult.order_str);
        } else {
            showCreateFailDialog(false, failTitle, msg, true);
        }
    }

    //服务单交互冻结保证金回调
    @Override
    public void onAlipayFreezeResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // aliAuthDialog is the countdown dialog built by showAliFreeDepositAssess, which this
            // result follows.
            aliAuthDialog.dismiss();
            showCreateFailDialog(true, "已下单", "如审核未通过，可选择其他商家进行下单，总有一家可通过", true);
        } else {
            showCreateFailDialog(false, failTitle, msg, true);
        }
    }

    //倒计时3s后直接调起支付宝冻结保证金
    private void showAliFreeDepositAssess(String orderInfo) {
        // Returns silently without an order number or order string. The dialog then either waits
        // for the countdown or lets the button skip it.
        if (mOrderNo == null || orderInfo == null)
            return;
        aliAuthDialog = new Dialog(this, R.style.light_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.confirm_free_deposit_assess_dialog, null);
        TextView tv_jump_assess = view.findViewById(R.id.tv_jump_assess);
        tv_jump_assess.setOnClickListener(v ->
        {
            // Disposing stops the countdown before the manual call, so doOnComplete does not start
            // the freeze a second time.
            authDisposable.dispose();
              mvpPresenter.doAlipayFreezeMoney(orderInfo);
        });
        // intervalRange(1, 3, 0, 1s) emits 1, 2, 3 at 0, 1 and 2 seconds, so the label reads 2, 1,
        // 0. Completion then resets the label and starts the freeze automatically, about two
        // seconds after the dialog opens.
        authDisposable = Flowable.intervalRange(1, 3, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(v -> tv_jump_assess.setText(String.format(Locale.ENGLISH, "确定(%d秒后自动跳转)", 3 - v)))
                .doOnComplete(() -> {
                    tv_jump_assess.setText("确定");
                      mvpPresenter.doAlipayFreezeMoney(orderInfo);
                }).subscribe();
        // Cancelling the dialog by back or outside touch stops the countdown, so no freeze starts.
        aliAuthDialog.setOnCancelListener(d -> authDisposable.dispose());
        aliAuthDialog.setContentView(view);
        aliAuthDialog.show();
        aliAuthDialog.setCancelable(true);
        aliAuthDialog.setCanceledOnTouchOutside(true);
        Window window = aliAuthDialog.getWindow();
        // The width is five sixths of the screen; a 1080-pixel-wide screen gives 900.
        window.setLayout(ScreenUtils.getAppScreenWidth() * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * One dialog instance is reused for every outcome. It is shown if hidden and dismissed if
     * already showing. isSuccess picks the tick or fail icon, and a non-empty msg adds a second
     * line under the title.
     */
    private void showCreateFailDialog(boolean isSuccess, String tip, String msg, boolean killActivity) {
        if (createOrderFailTipDialog == null)
            createOrderFailTipDialog = new FaceVerifyTipDialog(this);
        if (!createOrderFailTipDialog.isShowing())
            createOrderFailTipDialog.show();
        else
            createOrderFailTipDialog.dismiss();
        if (isSuccess) {
            if (!TextUtils.isEmpty(msg)) {
                createOrderFailTipDialog.setTip(R.mipmap.dialog_icon_tip_right, tip, msg);
            } else
                createOrderFailTipDialog.setTip(R.mipmap.dialog_icon_tip_right, tip);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                createOrderFailTipDialog.setTip(R.mipmap.dialog_icon_tip_fail, tip, msg);
            } else
                createOrderFailTipDialog.setTip(R.mipmap.dialog_icon_tip_fail, tip);
        }
        // After two seconds, a dialog that is still showing is closed and dropped. With
        // killActivity, success opens the order success page and failure opens home; either way
        // this screen then finishes.
        rootView.postDelayed(() -> {
            if (createOrderFailTipDialog != null && createOrderFailTipDialog.isShowing()) {
                createOrderFailTipDialog.dismiss();
                createOrderFailTipDialog = null;
                if (killActivity) {
                    if (isSuccess) {
                        goSuccessPage();
                        finish();
                    } else {
                        goHomePage();
                        finish();
                    }
                }
            }
        }, 2000);
    }

    /**
     * Passes the order number kept from onCreateOrder.
     */
    private void goSuccessPage() {
        Intent intent = new Intent(this, OrderSuccessActivity.class);
        intent.putExtra("orderNo", mOrderNo);
        ActivityUtils.startActivity(intent);
    }

    /**
     * CLEAR_TOP returns to an existing MainActivity; the showIndex and showWechantServer extras go
     * with it.
     */
    private void goHomePage() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("showIndex", 3);
        intent.putExtra("showWechantServer", true);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Ignores the call while the same dialog is still open. It uses the single-button layout.
     */
    private void showTooMuchOrderDialog() {
        if (noBusinessDialog != null && noBusinessDialog.isShowing())
            return;
        noBusinessDialog = new TipDialog(this);
        noBusinessDialog.show();
        noBusinessDialog.setShowSingleBtn();
        noBusinessDialog.setTipTitle("温馨提示");
        noBusinessDialog.setTipMessage("你在平台租赁的设别已达上限，暂时无法租赁");
        noBusinessDialog.setSureText("我知道了");
    }

    /**
     * The scene argument is "confirm". The presenter answers through onGetVerifyString.
     */
    private void preFaceVerify() {
         mvpPresenter.getFaceVerifyString(mOrderNo, "confirm");
    }

    @OnClick({R.id.has_data_addr, R.id.no_data_addr, R.id.ping_gu, R.id.related_ll, R.id.jin_ji_name_ll, R.id.jin_ji_phone_ll, R.id.auth_ll,
            R.id.jin_ji_ll, R.id.click_again, R.id.price_month_bottom, R.id.iv_insure_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.has_data_addr:
                /**有地址情况下*/
                Intent intent = new Intent(this, AddressActivity.class);
                addrLauncher.launch(intent);
                break;
            case R.id.no_data_addr:
                //无地址情况下
                if (confirmBean.user_address == null) {
                    intent = new Intent(this, ReceiveAddressActivity.class);
                    addrLauncher.launch(intent);
                }
                break;
            case R.id.click_again:
                // Retry from the error layout reloads with the current switch state and the
                // current address.
                int securityId = switchInsure.isChecked() && security != null ? security.id : 0;
                mvpPresenter.getConfirmInfo(skuId, securityId, activityId, addressId, merchantId);
                break;
            case R.id.auth_ll:
                /**实名认证*/
                intent = new Intent(this, IDAuthActivity.class);
                authLauncher.launch(intent);
                break;
            case R.id.related_ll:
                /**关系选择*/
                if (relationShipList != null && relationShipList.size() > 0)
                    initRelatedDialog(relationShipList);
                else
                     mvpPresenter.configRelationship();
                break;
            case R.id.jin_ji_ll:
            case R.id.jin_ji_name_ll:
            case R.id.jin_ji_phone_ll:
                //选择联系人
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("vnd.android.cursor.dir/phone_v2");
                contactLauncher.launch(intent);
                break;
            case R.id.ping_gu:
                /**去评估*/
                if (hasDataAddr.getVisibility() != View.VISIBLE) {
                    ToastUtils.showShort("请先详细填写收货信息");
                    return;
                } else if (!authTv.isSelected()) {
                    ToastUtils.showShort("请先实名认证");
                    return;
                } else if (confirmBean.user_details.emergencyIsNotComplete()) {
                    ToastUtils.showShort("请完善紧急联系人");
                    return;
                } else if (!secret.isChecked()) {
                    showProtocal();
                    return;
                } else if (confirmBean.user_address == null || confirmBean.user_address.id == null) {
                    ToastUtils.showShort("请先详细填写收货信息");
                    return;
                } else {
                    String name = confirmBean.user_details.emergency_contacts_name;
                    String consignee = confirmBean.user_address.consignee;
                    // The contact is rejected if either its name equals the consignee name or its
                    // phone equals the consignee phone.
                    if (name.equals(consignee)) {
                        ToastUtils.showShort("收货人信息与紧急联系人信息不能相同");
                        return;
                    } else {
                        String emergencyContactsPhone = confirmBean.user_details.emergency_contacts_phone;
                        String phone = confirmBean.user_address.phone;
                        if (phone.equals(emergencyContactsPhone)) {
                            ToastUtils.showShort("收货人信息与紧急联系人信息不能相同");
                            return;
                        }
                    }
                }
                securityId = switchInsure.isChecked() && security != null ? security.id : 0;
                // Without a fix the dialog offers to request permission again. The order is not
                // retried automatically; the user must tap again.
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    showNeedLocationDialog();
                    return;
                }
                // Uses the saved address id, not addressId. The result arrives in onCreateOrder.
                mvpPresenter.createOrder(skuId, securityId,"", activityId, confirmBean.user_address.id, lng, lat, merchantId);
                break;
            case R.id.iv_insure_question://保障说明
                initBaoZhangDialog();
                break;
            case R.id.price_month_bottom:
                initBottomDialog();
                break;
        }
    }

    /**
     * The text comes from the intent's security object, not the server copy, and nothing happens
     * without it. The dialog is 80% of the screen width.
     */
    private void initBaoZhangDialog() {
        if (security == null)
            return;
        baoZhangDialog = new Dialog(ConfirmActivity.this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.baozhang_item, null);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baoZhangDialog.dismiss();
            }
        });
        TextView desc = view.findViewById(R.id.desc);
        desc.setText(security.describe_long);
        baoZhangDialog.setContentView(view);
        baoZhangDialog.setCancelable(true);
        baoZhangDialog.setCanceledOnTouchOutside(true);
        baoZhangDialog.show();
        Window window = baoZhangDialog.getWindow();
        window.setLayout((int) (ScreenUtils.getAppScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Starts location at once when already granted. Otherwise it requests both permissions and
     * starts only when all are granted. After a permanent denial, needJumpSetting (true when
     * coming from the location dialog) opens the settings screen; otherwise a toast is shown.
     */
    private void checkLocationPermission(boolean needJumpSetting) {
        PermissionState permissionState = PermissionUtils.getPermissionState(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionState == PermissionState.GRANTED) {
            startLocation();
        } else {
            XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all)
                                startLocation();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                if (needJumpSetting)
                                    XXPermissions.startPermissionActivity(ConfirmActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
                                else
                                    ToastUtils.showShort("部分权限被拒绝");
                            }
                        }
                    });
        }
    }

    /**
     * Replaces any showing copy so only one exists. "Allow" asks again with the settings jump
     * enabled.
     */
    private void showNeedLocationDialog() {
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
            locationDialog = null;
        }
        locationDialog = new TipDialog(ConfirmActivity.this);
        locationDialog.show();
        locationDialog.setShowSingleBtn();
        locationDialog.setTipTitle("无法获取你的位置信息");
        locationDialog.setTipMessage("平台暂无法访问位置信息，建议允许访问并开启开关");
        locationDialog.setSureText("允许");
        locationDialog.setTipClickListener(new TipDialog.TipClickListener() {
            @Override
            public void clickSure() {
                checkLocationPermission(true);
            }

            @Override
            public void clickCancel() {

            }
        });
    }

    /**
     * At most one client is kept; startLocation destroys the previous one, and onDestroy releases
     * the last.
     */
    AMapLocationClient mLocationClient = null;
    /**
     * Only error code 0 writes lat and lng. A failed fix leaves the earlier values, or empty ones,
     * in place.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    LogUtils.e("定位成功：" + aMapLocation.toString());
                    lng = String.valueOf(aMapLocation.getLongitude());
                    lat = String.valueOf(aMapLocation.getLatitude());
                }
            }
        }
    };

    /**
     * Configures a one-shot, high-accuracy fix without address lookup. Exceptions from client
     * setup are printed and leave lat and lng unchanged.
     */
    private void startLocation() {
        try {
            //初始化client
            if (mLocationClient != null)
                mLocationClient.onDestroy();
            mLocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //是否需要地址信息
            option.setNeedAddress(false);
            //是否仅定位一次
            option.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(option);
            // 设置定位监听
            mLocationClient.setLocationListener(mAMapLocationListener);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing without contract items. Otherwise it shows a bottom sheet listing them, where
     * each row opens its link.
     */
    private void showContractDialog() {
        ConfirmBeanV2.Other other = confirmBean.other;
        if (other == null || other.contract_detail == null || other.contract_detail.size() == 0)
            return;
        contractDialog = new Dialog(this, R.style.deep_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_contract, null);
        contractDialog.setContentView(view);
        contractDialog.setCancelable(true);
        contractDialog.setCanceledOnTouchOutside(true);
        contractDialog.show();
        ((TextView) view.findViewById(R.id.tv_title)).setText(other.contract_detail_title);
        RecyclerView rv_contract = view.findViewById(R.id.rv_contract);
        rv_contract.setLayoutManager(new LinearLayoutManager(this));
        // Drops the offset after the last row, so a divider is drawn only between items.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL) {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.tobe_complete_list_divider));
        rv_contract.addItemDecoration(itemDecoration);
        contractAdapter = new ContractAdapter(other.contract_detail);
        rv_contract.setAdapter(contractAdapter);
        contractAdapter.setOnItemClickListener((adapter, view1, position) ->
        {
            ConfirmBeanV2.ContractItem contractItem = contractAdapter.getData().get(position);
            WebActivity.startWebActivity(this, contractItem.title, contractItem.link);
        });
        // Debounced against double taps. Confirming the contracts ticks the agreement box and
        // closes the sheet.
        view.findViewById(R.id.tv_contract_confirm).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                secret.setChecked(true);
                contractDialog.dismiss();
            }
        });
        Window window = contractDialog.getWindow();
        window.setLayout(ScreenUtils.getAppScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Shows the price breakdown from the current bean, using the same one-yuan and insurance rules
     * as getInfo. The total shown is down_payment_amount.
     */
    private void initBottomDialog() {
        if (confirmBean == null)
            return;
        dialog = new Dialog(ConfirmActivity.this, R.style.bottom_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.price_bottom_item, null);
        ViewGroup ll_price_baoxiao = view.findViewById(R.id.ll_price_baoxiao);
        TextView price_month_payable = view.findViewById(R.id.price_month_payable);
        TextView name_baozhang = view.findViewById(R.id.name_baozhang);
        TextView price_baoxian = view.findViewById(R.id.price_baoxian);
        TextView price_total = view.findViewById(R.id.price_total);
        if (needShowOneYuan(confirmBean.sku)) {
            SpanUtils.with(price_month_payable).append("¥" + confirmBean.sku.each_payment).setForegroundColor(Color.parseColor("#999999"))
                    .setStrikethrough().append(" ¥1.00").setForegroundColor(Color.parseColor("#FF4A0C")).create();
        } else {
            price_month_payable.setTextColor(Color.parseColor("#333333"));
            price_month_payable.setText("¥" + confirmBean.sku.each_payment);
        }
        if (confirmBean.security != null) {
            ll_price_baoxiao.setVisibility(View.VISIBLE);
            name_baozhang.setText(confirmBean.security.name);
            price_baoxian.setText("¥" + confirmBean.security.price);
        } else {
            ll_price_baoxiao.setVisibility(View.GONE);
        }
        price_total.setText("合计 ¥" + confirmBean.sku.down_payment_amount);
        view.findViewById(R.id.close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.back).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /***显示关系选择*/
    private void initRelatedDialog(List<String> relatedList) {
        if (relatedList == null || relatedList.size() == 0)
            return;
        // Shares the dialog field with initBottomDialog, so onDestroy dismisses whichever of the
        // two was opened last.
        dialog = new Dialog(ConfirmActivity.this, R.style.bottom_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.related_layout, null);
        WheelView wheelview = view.findViewById(R.id.wheel_view);
        wheelview.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return relatedList.size();
            }

            @Override
            public String getItem(int index) {
                return relatedList.get(index);
            }

            @Override
            public int indexOf(String o) {
                return relatedList.indexOf(o);
            }
        });
        // Preselects the current relationship. Text not in the list gives indexOf -1, which
        // Math.max turns into the first item.
        wheelview.setCurrentItem(Math.max(0, relatedList.indexOf(jinJiRelated.getText().toString())));
        wheelview.setGravity(Gravity.CENTER);
        wheelview.setItemsVisibleCount(5);
        wheelview.setDividerColor(Color.TRANSPARENT);
        wheelview.setLineSpacingMultiplier(2.5f);
        wheelview.setAlphaGradient(true);
        wheelview.setCyclic(false);
        wheelview.setTextSize(18);
        wheelview.setTextColorCenter(Color.parseColor("#333333"));
        // Builds the contact from the edit fields, with spaces stripped, and the wheel choice,
        // then saves it through the presenter. The result returns in contactsResult.
        view.findViewById(R.id.ok).setOnClickListener(v ->
        {
            dialog.dismiss();
            String username = jin_ji_name.getText().toString();
            String phoneNum = jin_ji_phone.getText().toString().replaceAll(" ", "");
            ContactsBody body = new ContactsBody(username, phoneNum, relatedList.get(wheelview.getCurrentItem()));
            mvpPresenter.contactsInfo(body);
        });
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onBluredPoint(Object resp) {

    }

    /**
     * Lists contract items by title; clicks are handled in showContractDialog.
     */
    private static class ContractAdapter extends BaseQuickAdapter<ConfirmBeanV2.ContractItem, BaseViewHolder> {

        public ContractAdapter(List<ConfirmBeanV2.ContractItem> data) {
            super(R.layout.contract_dialog_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ConfirmBeanV2.ContractItem contractItem) {
            baseViewHolder.setText(R.id.tv_contract_title, contractItem.title);
        }
    }

    /**
     * The toolbar back icon and the system back key both go through initExitDialog.
     */
    @Override
    protected void leftIconClick() {
        initExitDialog();
    }

    /**
     * Without loaded data the screen closes directly. "no" leaves and opens the retention link
     * when one is set; "ok" only closes the dialog. Outside touches do not close it.
     */
    private void initExitDialog() {
        if (confirmBean == null) {
            finish();
            return;
        }
        exitDialog = new Dialog(this, R.style.deep_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.exit_tips, null);
        view.findViewById(R.id.no).setOnClickListener(v ->
        {
            exitDialog.dismiss();
            finish();
            if (confirmBean.other != null && !TextUtils.isEmpty(confirmBean.other.return_retain_link))
                WebActivity.startWebActivity(ConfirmActivity.this, confirmBean.other.return_retain_title, confirmBean.other.return_retain_link);
        });
        view.findViewById(R.id.ok).setOnClickListener(v -> exitDialog.dismiss());
        exitDialog.setContentView(view);
        exitDialog.setCancelable(true);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
        Window window = exitDialog.getWindow();
        window.setLayout((int) (ScreenUtils.getAppScreenWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onBackPressed() {
        initExitDialog();
    }

    /**
     * Runs when the user returns from face verification; the flag ensures the result is requested
     * only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFaceVerifing && mOrderNo != null) {
            isFaceVerifing = false;
             mvpPresenter.getFaceVerifyResult(mOrderNo);
        }
    }

    /**
     * Dismisses any open dialogs and the popup, and unregisters the contact and address launchers.
     * It also releases the location client and stops a running countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (exitDialog != null && exitDialog.isShowing())
            exitDialog.dismiss();
        if (contractDialog != null && contractDialog.isShowing())
            contractDialog.dismiss();
        if (noBusinessDialog != null && noBusinessDialog.isShowing())
            noBusinessDialog.dismiss();
        if (protocalPopup != null && protocalPopup.isShowing())
            protocalPopup.dismiss();
        if (createOrderFailTipDialog != null && createOrderFailTipDialog.isShowing())
            createOrderFailTipDialog.dismiss();
        contactLauncher.unregister();
        addrLauncher.unregister();
        if (mLocationClient != null)
            mLocationClient.onDestroy();
        if (authDisposable != null)
            authDisposable.dispose();
    }
}
