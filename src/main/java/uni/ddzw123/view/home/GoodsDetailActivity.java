/*
 * Shows one rental item's detail page: initViews reads the item id from the launching intent, asks
 * the presenter for the detail, and onDetailResult fills the banner, price, tags, merchant card,
 * service and parameter summaries and the image list from the returned bean. The lists held as
 * fields are shared state. Adapters and the two bottom-sheet dialogs are built over them, and the
 * SKU dialog and placeOrder read them later. A click on the rent control opens the SKU dialog. Its
 * confirm callback passes through a login check, then sends an order request whose result opens a
 * link. Scrolling fades in the title bar and shows a back-to-top control.
 */
package uni.ddzw123.view.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.efs.sdk.launch.LaunchManager;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;

import app.core.adapter.BannerAdapter;
import core.app.adapter.DetailImageAdapter;
import core.app.adapter.FormatAdapter;
import core.app.adapter.ServiceAdapter2;
import core.app.adapter.TagAdapter;
import app.core.adapter.decoration.SpaceItemDecoration;
import core.app.contract.GoodsDetailCallback;
import core.app.presenter.GoodsDetailPresenter;
import app.core.util.AppUtils;
import app.core.util.ConfirmDialog;
import app.core.util.StringUtils;
import core.app.util.params.CommonParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.bean.AssureBean;
import uni.ddzw123.bean.GoodsDetailBean;
import uni.ddzw123.bean.OrderDetailBean;
import uni.ddzw123.bean.SkuBean;
import uni.ddzw123.utils.DepositSkuDialog;
import uni.ddzw123.utils.view.CustomMoneyView;
import uni.ddzw123.utils.view.NoTouchRecyclerView;
import uni.ddzw123.utils.view.NumIndicator;
import uni.ddzw123.view.MainActivity;

/**
 * Activity bound through ButterKnife; the presenter and callback types come from BaseActivity's
 * generic parameters.
 */
@SuppressLint("NewApi")
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter, GoodsDetailCallback> implements NestedScrollView.OnScrollChangeListener {
    @BindView(R.id.mIvBack)
    public ImageView mIvBack;
    @BindView(R.id.mIvBackTop)
    public ImageView mIvBackTop;
    @BindView(R.id.mIvCredit)
    public ImageView mIvCredit;
    @BindView(R.id.mIvDeposit)
    public ImageView mIvDeposit;
    @BindView(R.id.mIvMerLogo)
    public ImageView mIvMerLogo;
    @BindView(R.id.mIvSelf)
    public ImageView mIvSelf;
    @BindView(R.id.mIvTop)
    public ImageView mIvTop;
    @BindView(R.id.mLayoutBottom)
    public RelativeLayout mLayoutBottom;
    @BindView(R.id.mLayoutBottomHome)
    public LinearLayout mLayoutBottomHome;
    @BindView(R.id.mLayoutBottomService)
    public LinearLayout mLayoutBottomService;
    @BindView(R.id.mLayoutMer)
    public LinearLayout mLayoutMer;
    @BindView(R.id.mLayoutNoData)
    public LinearLayout mLayoutNoData;
    @BindView(R.id.mLayoutParam)
    public RelativeLayout mLayoutParam;
    @BindView(R.id.mLayoutSelf)
    public LinearLayout mLayoutSelf;
    @BindView(R.id.mLayoutService)
    public RelativeLayout mLayoutService;
    @BindView(R.id.mLayoutTitle)
    public RelativeLayout mLayoutTitle;
    @BindView(R.id.mPageBanner)
    public Banner mPageBanner;
    @BindView(R.id.mRvDetail)
    public RecyclerView mRvDetail;
    @BindView(R.id.mRvTips)
    public NoTouchRecyclerView mRvTips;
    @BindView(R.id.mScContent)
    public NestedScrollView mScContent;
    @BindView(R.id.mTvDeliver)
    public TextView mTvDeliver;
    @BindView(R.id.mTvExpress)
    public TextView mTvExpress;
    @BindView(R.id.mTvLease)
    public TextView mTvLease;
    @BindView(R.id.mTvMerDesc)
    public TextView mTvMerDesc;
    @BindView(R.id.mTvName)
    public TextView mTvName;
    @BindView(R.id.mTvNoData)
    public TextView mTvNoData;
    @BindView(R.id.mTvParamContent)
    public TextView mTvParamContent;
    @BindView(R.id.mTvPrice)
    public CustomMoneyView mTvPrice;
    @BindView(R.id.mTvSales)
    public TextView mTvSales;
    @BindView(R.id.mTvServiceContent)
    public TextView mTvServiceContent;
    @BindView(R.id.mTvTagAbrasion)
    public TextView mTvTagAbrasion;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    /**
     * Stays null until a detail result with state 0 and non-null data arrives, and keeps the last
     * good bean if a later result fails.
     */
    public GoodsDetailBean goodsDetail;
    public DetailImageAdapter detailAdapter;
    public FormatAdapter formatAdapter;
    public BannerAdapter bannerAdapter;
    public DepositSkuDialog skuDialog;
    public ServiceAdapter2 serviceAdapter;
    /**
     * Both dialogs stay null until a detail result has at least one parameter or service entry, so
     * onClick checks them for null before showing.
     */
    public Dialog paramDialog;
    public Dialog serviceDialog;
    
    /**
     * -1 marks a missing or absent "id" extra; placeOrder sends this same value as goods_id.
     */
    public int goodsId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.act_new_service;
    }

    @Override
    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    /**
     * Nothing is held here that needs explicit release.
     */
    @Override
    public void releaseResources() {
    }

    /**
     * setupDetailList runs before the request so detailAdapter already exists when onDetailResult
     * calls notifyDataSetChanged on it.
     */
    @Override
    public void initViews() {
        this.mTvTitle.setText("商品详情");
        this.mTvTitle.setVisibility(View.GONE);
        setupDetailList();
        Intent intent = getIntent();
        if (intent != null) {
            this.goodsId = intent.getIntExtra("id", -1);
            // A missing id switches straight to the no-data layout and hides the content and
            // bottom bar; the request below is still sent with -1.
            if (this.goodsId == -1) {
                toast("页面不存在");
                this.mLayoutNoData.setVisibility(View.VISIBLE);
                this.mScContent.setVisibility(View.GONE);
                this.mLayoutBottom.setVisibility(View.GONE);
            }
            createDetailCallback().requestDetail(this, this.goodsId);
        }
        // The activity itself implements the scroll listener that drives the title bar fade in
        // onScrollChange.
        this.mScContent.setOnScrollChangeListener(this);
    }

    /**
     * The adapters and dialogs are built over these list objects, so onDetailResult refills them
     * in place with clear and addAll; skus and assures are instead pointed at the bean's own
     * lists.
     */
    public List<GoodsDetailBean.DataBean.ServiceBean> services = new ArrayList<>();
    public List<GoodsDetailBean.DataBean.GoodsFormatBean> formats = new ArrayList<>();
    public List<String> bannerUrls = new ArrayList<>();
    public List<String> detailImages = new ArrayList<>();
    public List<SkuBean> skus = new ArrayList<>();
    public List<AssureBean> assures = new ArrayList<>();

    /**
     * Each call returns a new anonymous callback. requestDetail and requestOrder forward to the
     * presenter's contract, while the on* methods turn results into view changes on this activity.
     */
    public GoodsDetailCallback createDetailCallback() {
        return new GoodsDetailCallback() {
            @Override
            public void onDetailResult(GoodsDetailBean model) {
                // A non-zero state or a missing data object counts as failure: the server message
                // goes into the no-data text and the content and bottom bar are hidden.
                if (model.state != 0 || model.data == null) {
                    GoodsDetailActivity.this.mLayoutNoData.setVisibility(View.VISIBLE);
                    GoodsDetailActivity.this.mTvNoData.setText(model.msg);
                    GoodsDetailActivity.this.mScContent.setVisibility(View.GONE);
                    GoodsDetailActivity.this.mLayoutBottom.setVisibility(View.GONE);
                    return;
                }
                GoodsDetailActivity.this.goodsDetail = model;
                GoodsDetailActivity.this.mLayoutNoData.setVisibility(View.GONE);
                GoodsDetailActivity.this.mScContent.setVisibility(View.VISIBLE);
                // The banner list is replaced wholesale and refreshBanner then builds a fresh
                // adapter over it.
                GoodsDetailActivity.this.bannerUrls.clear();
                GoodsDetailActivity.this.bannerUrls.addAll(GoodsDetailActivity.this.goodsDetail.data.goods_carousel_imgs);
                GoodsDetailActivity.this.refreshBanner();
                // The credit badge shows only when the credit object exists and has a non-empty
                // image URL.
                if (GoodsDetailActivity.this.goodsDetail.data.credit == null || StringUtils.isEmpty(GoodsDetailActivity.this.goodsDetail.data.credit.img)) {
                    GoodsDetailActivity.this.mIvCredit.setVisibility(View.GONE);
                } else {
                    GoodsDetailActivity.this.mIvCredit.setVisibility(View.VISIBLE);
                    Glide.with(GoodsDetailActivity.this).load(GoodsDetailActivity.this.goodsDetail.data.credit.img).into(GoodsDetailActivity.this.mIvCredit);
                }
                // An empty rent value falls back to "0.00", so the price view never stays blank.
                if (!StringUtils.isEmpty(GoodsDetailActivity.this.goodsDetail.data.lease_rent)) {
                    GoodsDetailActivity.this.mTvPrice.setMoneyText(GoodsDetailActivity.this.goodsDetail.data.lease_rent);
                } else {
                    GoodsDetailActivity.this.mTvPrice.setMoneyText("0.00");
                }
                if (!StringUtils.isEmpty(GoodsDetailActivity.this.goodsDetail.data.quality)) {
                    GoodsDetailActivity.this.mTvTagAbrasion.setVisibility(View.VISIBLE);
                    GoodsDetailActivity.this.mTvTagAbrasion.setText(GoodsDetailActivity.this.goodsDetail.data.quality);
                } else {
                    GoodsDetailActivity.this.mTvTagAbrasion.setVisibility(View.GONE);
                }
                List<String> tags = GoodsDetailActivity.this.goodsDetail.data.tags;
                // Tags go into a flexbox layout whose vertical scrolling is turned off, so the tag
                // rows take their full height inside the outer scroll view.
                if (tags.size() > 0) {
                    GoodsDetailActivity.this.mRvTips.setVisibility(View.VISIBLE);
                    FlexboxLayoutManager manager = new FlexboxLayoutManager(GoodsDetailActivity.this, 0, 1) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    GoodsDetailActivity.this.mRvTips.setLayoutManager(manager);
                    TagAdapter tagAdapter1 = new TagAdapter(tags);
                    GoodsDetailActivity.this.mRvTips.setAdapter(tagAdapter1);
                } else {
                    GoodsDetailActivity.this.mRvTips.setVisibility(View.GONE);
                }
                GoodsDetailActivity.this.mTvName.setText(GoodsDetailActivity.this.goodsDetail.data.goods_name);
                // The lease term and monthly sales are shown with fixed text placed after and
                // before the numbers.
                GoodsDetailActivity.this.mTvLease.setText(GoodsDetailActivity.this.goodsDetail.data.lease_term + "天起租");
                GoodsDetailActivity.this.mTvSales.setText("月销：" + GoodsDetailActivity.this.goodsDetail.data.month_sales);
                // The merchant card appears only when its description is non-empty. Type 1 shows
                // the self-operated layout in place of the logo, and any other type loads the logo
                // with a placeholder and 5 dp rounded corners.
                if (GoodsDetailActivity.this.goodsDetail.data.merchant_card == null || StringUtils.isEmpty(GoodsDetailActivity.this.goodsDetail.data.merchant_card.desc)) {
                    GoodsDetailActivity.this.mLayoutMer.setVisibility(View.GONE);
                } else {
                    GoodsDetailActivity.this.mLayoutMer.setVisibility(View.VISIBLE);
                    if (GoodsDetailActivity.this.goodsDetail.data.merchant_card.mer_type == 1) {
                        GoodsDetailActivity.this.mLayoutSelf.setVisibility(View.VISIBLE);
                        GoodsDetailActivity.this.mIvMerLogo.setVisibility(View.GONE);
                    } else {
                        GoodsDetailActivity.this.mLayoutSelf.setVisibility(View.GONE);
                        GoodsDetailActivity.this.mIvMerLogo.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_logo);
                        options = options.transform(new RoundedCorners(AppUtils.dp2px(GoodsDetailActivity.this, 5.0f)));
                        RequestBuilder<Drawable> logoRequest = Glide.with(GoodsDetailActivity.this).load(GoodsDetailActivity.this.goodsDetail.data.merchant_card.mer_logo.trim());
                        logoRequest.apply(options);
                        logoRequest.into(GoodsDetailActivity.this.mIvMerLogo);
                    }
                    GoodsDetailActivity.this.mTvMerDesc.setText(GoodsDetailActivity.this.goodsDetail.data.merchant_card.desc);
                    // The background image is loaded into a custom target because it becomes the
                    // layout's background drawable and not the content of an ImageView.
                    SimpleTarget<Drawable> draw = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            GoodsDetailActivity.this.mLayoutMer.setBackground(resource);
                        }
                    };
                    Glide.with(GoodsDetailActivity.this).load(GoodsDetailActivity.this.goodsDetail.data.merchant_card.bg_img.trim()).into(draw);
                }
                GoodsDetailActivity.this.mTvDeliver.setText(GoodsDetailActivity.this.goodsDetail.data.address);
                // A delivery value of 0 selects the first label; any other value selects the
                // second.
                GoodsDetailActivity.this.mTvExpress.setText(GoodsDetailActivity.this.goodsDetail.data.delivery == 0 ? "包邮" : "不包邮");
                // Service names are joined with "." and the last character is cut off: ["A", "B"]
                // builds "A.B." and shows "A.B". The size check keeps substring from seeing an
                // empty string.
                if (GoodsDetailActivity.this.goodsDetail.data.service.size() > 0) {
                    String content = "";
                    for (GoodsDetailBean.DataBean.ServiceBean item : GoodsDetailActivity.this.goodsDetail.data.service) {
                        content = content + item.service_name + ".";
                    }
                    GoodsDetailActivity.this.mTvServiceContent.setText(content.substring(0, content.length() - 1));
                    GoodsDetailActivity.this.services.clear();
                    GoodsDetailActivity.this.services.addAll(GoodsDetailActivity.this.goodsDetail.data.service);
                    // The service dialog is rebuilt here over the refreshed list; it is only shown
                    // later from onClick.
                    GoodsDetailActivity.this.showServiceDialog();
                } else {
                    GoodsDetailActivity.this.mTvServiceContent.setText("");
                }
                // Format names are joined with " | " and the trailing three characters removed:
                // ["X", "Y"] builds "X | Y | " and shows "X | Y".
                if (GoodsDetailActivity.this.goodsDetail.data.goods_format.size() > 0) {
                    String content2 = "";
                    for (GoodsDetailBean.DataBean.GoodsFormatBean item2 : GoodsDetailActivity.this.goodsDetail.data.goods_format) {
                        content2 = content2 + item2.format_name + " | ";
                    }
                    GoodsDetailActivity.this.mTvParamContent.setText(content2.substring(0, content2.length() - 3));
                    GoodsDetailActivity.this.formats.clear();
                    GoodsDetailActivity.this.formats.addAll(GoodsDetailActivity.this.goodsDetail.data.goods_format);
                    GoodsDetailActivity.this.showParamDialog();
                } else {
                    GoodsDetailActivity.this.mTvParamContent.setText("");
                }
                // detailImages is the same list the detail adapter was built over, so refilling it
                // and notifying updates the image list.
                GoodsDetailActivity.this.detailImages.clear();
                GoodsDetailActivity.this.detailImages.addAll(GoodsDetailActivity.this.goodsDetail.data.goods_detail_img);
                GoodsDetailActivity.this.detailAdapter.notifyDataSetChanged();
                // clear empties the list held so far, then the field is pointed at the bean's own
                // SKU list, which later calls read.
                GoodsDetailActivity.this.skus.clear();
                GoodsDetailActivity.this.skus = GoodsDetailActivity.this.goodsDetail.data.sku;
                GoodsDetailActivity.this.assures.clear();
                GoodsDetailActivity.this.assures = GoodsDetailActivity.this.goodsDetail.data.assure;
            }

            @Override
            public void requestDetail(Context context, int id) {
                // Loads the detail through the presenter's contract. The result comes back through
                // onDetailResult or onRequestFailed.
                GoodsDetailActivity.this.presenter.getContract().requestDetail(context, id);
            }

            @Override
            public void requestOrder(Context context, int id, int skuID, String assureId) {
                // Sends the order request through the presenter's contract with the chosen SKU and
                // assure id. The result comes back through onOrderResult.
                GoodsDetailActivity.this.presenter.getContract().requestOrder(context, id, skuID, assureId);
            }

            @Override
            public void onRequestFailed() {
                // A failed request hides the content and bottom bar like an error result, but
                // leaves the no-data text unchanged.
                GoodsDetailActivity.this.mLayoutNoData.setVisibility(View.VISIBLE);
                GoodsDetailActivity.this.mScContent.setVisibility(View.GONE);
                GoodsDetailActivity.this.mLayoutBottom.setVisibility(View.GONE);
            }

            @Override
            public void onOrderResult(OrderDetailBean model) {
                // On success the returned link is opened through AppUtils.openUrl, and on failure
                // only the server message is shown.
                if (model.state != 0 || model.data == null) {
                    GoodsDetailActivity.this.toast(model.msg);
                } else {
                    AppUtils.openUrl(GoodsDetailActivity.this, model.data.link);
                }
            }
        };
    }

    /**
     * Builds a new adapter over bannerUrls on every call and attaches the banner to this
     * activity's lifecycle, with scroll time 1500, loop time 3500 and a number indicator aligned
     * right.
     */
    public final void refreshBanner() {
        this.bannerAdapter = new BannerAdapter(this.bannerUrls);
        this.mPageBanner.addBannerLifecycleObserver(this);
        this.mPageBanner.setAdapter(this.bannerAdapter);
        this.mPageBanner.setScrollTime(1500);
        this.mPageBanner.setLoopTime(3500L);
        this.mPageBanner.setIndicator(new NumIndicator(this));
        this.mPageBanner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
    }

    public final void setupDetailList() {
        // A one-column vertical grid lays the detail images out as a plain vertical list.
        this.mRvDetail.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        this.detailAdapter = new DetailImageAdapter(this.detailImages);
        this.mRvDetail.setAdapter(this.detailAdapter);
    }

    /**
     * Builds the parameter sheet without showing it; onClick shows it later. It reads formats, so
     * it must run after that list is filled.
     */
    public final void showParamDialog() {
        this.paramDialog = new Dialog(this, R.style.MyDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_goods_param, null);
        this.paramDialog.setContentView(dialogView);
        this.paramDialog.setCanceledOnTouchOutside(true);
        // With the width set to the display width, the dialog sits as a full-width bottom sheet.
        this.paramDialog.getWindow().setGravity(Gravity.BOTTOM);
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams attributes = this.paramDialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        this.paramDialog.getWindow().setAttributes(attributes);
        RecyclerView dialogRv = dialogView.findViewById(R.id.a_dialog_param_list);
        dialogRv.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        this.formatAdapter = new FormatAdapter(this.formats);
        dialogRv.setAdapter(this.formatAdapter);
        dialogRv.addItemDecoration(new SpaceItemDecoration(this, 0, 15, 0, 0));
        // The close control only dismisses the dialog, so it can be shown again from onClick.
        dialogView.findViewById(R.id.a_dialog_param_close).setOnClickListener(view -> GoodsDetailActivity.this.paramDialog.dismiss());
        RelativeLayout dialogLayout = dialogView.findViewById(R.id.a_dialog_param_box);
        // Height grows with the item count, kept between 400 dp and 80% of the screen height
        int h = AppUtils.dp2px(this, this.formats.size() * 40 + 150);
        if (h >= defaultDisplay.getHeight() * 0.8) {
            h = (int) (defaultDisplay.getHeight() * 0.8);
        } else if (h < AppUtils.dp2px(this, 400)) {
            h = AppUtils.dp2px(this, 400);
        }
        dialogLayout.setLayoutParams(new RelativeLayout.LayoutParams(defaultDisplay.getWidth(), h));
    }

    /**
     * Builds the service sheet the same way as the parameter sheet, with 60 dp per entry and an
     * item gap of 20 in place of 15.
     */
    public final void showServiceDialog() {
        this.serviceDialog = new Dialog(this, R.style.MyDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_goods_service, null);
        this.serviceDialog.setContentView(dialogView);
        this.serviceDialog.setCanceledOnTouchOutside(true);
        this.serviceDialog.getWindow().setGravity(Gravity.BOTTOM);
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams attributes = this.serviceDialog.getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        this.serviceDialog.getWindow().setAttributes(attributes);
        RecyclerView dialogRv = dialogView.findViewById(R.id.a_dialog_service_list);
        dialogRv.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        this.serviceAdapter = new ServiceAdapter2(this.services);
        dialogRv.setAdapter(this.serviceAdapter);
        dialogRv.addItemDecoration(new SpaceItemDecoration(this, 0, 20, 0, 0));
        dialogView.findViewById(R.id.a_dialog_service_close).setOnClickListener(view -> GoodsDetailActivity.this.serviceDialog.dismiss());
        RelativeLayout dialogLayout = dialogView.findViewById(R.id.a_dialog_service_box);
        // Height grows with the item count, kept between 400 dp and 80% of the screen height
        int h = AppUtils.dp2px(this, this.services.size() * 60 + 150);
        if (h >= defaultDisplay.getHeight() * 0.8) {
            h = (int) (defaultDisplay.getHeight() * 0.8);
        } else if (h < AppUtils.dp2px(this, 400)) {
            h = AppUtils.dp2px(this, 400);
        }
        dialogLayout.setLayoutParams(new RelativeLayout.LayoutParams(defaultDisplay.getWidth(), h));
    }

    /**
     * Handles the bound click targets; each case returns at once, and an id matching no case does
     * nothing.
     */
    @OnClick(
            value = {R.id.mIvBack, R.id.mIvBackTop,
                    R.id.mLayoutParam,
                    R.id.mIvCredit,
                    R.id.mLayoutService, R.id.mLayoutBottomHome,
                    R.id.mTvDeposit, R.id.mIvTop}
    )
    public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                case R.id.a_detail_back_top:
                    finish();
                    return;
                case R.id.a_detail_bottom_home:
                    // Relies on a MainActivity instance already existing; its first tab is
                    // selected before that activity is brought up.
                    MainActivity.instance.selectTab(0);
                    startActivity(new Intent(this, MainActivity.class));
                    return;
                case R.id.a_detail_bottom_service:
                    // When requireLogin returns false, the method stops here and the lambda is
                    // handed to requireLogin; when it returns true, the dialog is created directly
                    // below.
                    if (!requireLogin(() -> {
                        new ConfirmDialog(GoodsDetailActivity.this);
                    })){
                        return;
                    }
                    new ConfirmDialog(this);
                    return;
                case R.id.a_detail_param_text:
                    // Shows only a dialog that has been built and is not already showing, so
                    // repeated taps do not stack it.
                    if (this.paramDialog != null && !this.paramDialog.isShowing()) {
                        this.paramDialog.show();
                    }
                    return;
                case R.id.a_detail_service_text:
                    if (this.serviceDialog != null && !this.serviceDialog.isShowing()) {
                        this.serviceDialog.show();
                        return;
                    }
                    return;
                case R.id.iv_top:
                    // Posted so the full scroll runs on the scroll view's message queue after any
                    // pending layout.
                    this.mScContent.post(() -> GoodsDetailActivity.this.mScContent.fullScroll(33));
                    return;
                case R.id.a_detail_rent:
                    // With no SKUs loaded, the rent click only shows a toast in place of the
                    // dialog.
                    if (this.skus.size() > 0) {
                        showSkuDialog();
                        return;
                    } else {
                        toast("当前商品异常，请稍后重试");
                        return;
                    }
                default:
                    return;
            }
    }

    /**
     * The SKU dialog is dismissed first in both branches. A null SKU only gives a toast, while a
     * real one logs an "order" analytics event with the goods, SKU and assure ids and then sends
     * the order request.
     */
    public final void placeOrder(SkuBean skuBean, String assureId) {
        skuDialog.dismiss();
        if (skuBean != null) {
            Map<String, Object> confirmSendWayParams = CommonParams.create(this);
            confirmSendWayParams.put("goods_id", goodsId);
            confirmSendWayParams.put("sku_id", skuBean.sku_id);
            confirmSendWayParams.put("assure_id", assureId);
            MobclickAgent.onEventObject(this, "order", confirmSendWayParams);
            createDetailCallback().requestOrder(this, GoodsDetailActivity.this.goodsId, skuBean.sku_id, assureId);
        } else {
            toast("暂无可选规格");
        }
    }

    /**
     * The dialog is created once and reused. The assures list is passed in at creation, and skus
     * and the confirm callback are set at the same time.
     */
    public final void showSkuDialog() {
        if (this.skuDialog == null) {
            this.skuDialog = new DepositSkuDialog(this, this.assures);
            this.skuDialog.setCanceledOnTouchOutside(true);
            this.skuDialog.setSkuData(this.skus, new DepositSkuDialog.DepositSkuCallback() {
                @Override
                public void onConfirm(SkuBean skuBean, String assureId) {
                    // requireLogin returning true means the order goes out at once; otherwise the
                    // same placeOrder call is handed to it as the lambda.
                    if (GoodsDetailActivity.this.requireLogin(() -> GoodsDetailActivity.this.placeOrder(skuBean,assureId))) {
                        GoodsDetailActivity.this.placeOrder(skuBean, assureId);
                    }
                }

                @Override
                public void onSkuNameChanged(String skuName) {
                }
            });

        }
        this.skuDialog.show();
    }

    /**
     * The title bar has three bands by scroll offset. At the top it is transparent with the plain
     * back icon. From the bar's height on it is fully opaque with the title. In between its alpha
     * follows scrollY divided by the bar height, so a 200 px bar at scrollY 50 gives 0.25.
     */
    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= 0) {
            this.mLayoutTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            this.mLayoutTitle.setAlpha(1.0f);
            this.mTvTitle.setVisibility(View.GONE);
            this.mIvBack.setVisibility(View.VISIBLE);
            this.mIvBackTop.setVisibility(View.GONE);
        } else if (scrollY <= 0 || scrollY >= this.mLayoutTitle.getHeight()) {
            this.mLayoutTitle.setAlpha(1.0f);
            this.mLayoutTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_title_bg));
            this.mTvTitle.setVisibility(View.VISIBLE);
            this.mIvBack.setVisibility(View.GONE);
            this.mIvBackTop.setVisibility(View.VISIBLE);
        } else {
            this.mLayoutTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_title_bg));
            this.mLayoutTitle.setAlpha((((float) scrollY) / this.mLayoutTitle.getHeight()) * 1.0f);
            this.mTvTitle.setVisibility(View.VISIBLE);
            this.mIvBack.setVisibility(View.GONE);
            this.mIvBackTop.setVisibility(View.VISIBLE);
        }
        // The back-to-top control appears only from a scroll offset of 1500 px.
        if (scrollY < 1500) {
            this.mIvTop.setVisibility(View.GONE);
        } else {
            this.mIvTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Traces each lifecycle step. On create, restart, start and stop the trace runs before
        // super, and on resume it runs after super with false as the last argument.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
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
}
