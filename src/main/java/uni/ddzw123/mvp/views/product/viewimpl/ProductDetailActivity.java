/*
 * Shows one rental product's detail page. init reads the product id and activity id from the
 * launch intent or from a scheme link, prepares the banner and asks the presenter for data. The
 * presenter answers through getDetail, which fills the views and keeps the loaded bean in
 * detailBean. Clicks on the header, the service tabs and the bottom buttons all go through
 * onViewClicked. detailBean, id and activityId are shared state: the banner listeners and the SKU
 * sheet read detailBean, while retry and the SKU sheet reuse id and activityId.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.DetailBeanV2;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.views.other.sku.OneSku;
import uni.ddzw123.mvp.views.other.sku.SkuDialogFragment;
import uni.ddzw123.mvp.views.product.iview.IDetail;
import uni.ddzw123.mvp.views.product.presenter.ProductDetailPresenter;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.qiyu.UnicornManager;

/**
 * Views are bound through ButterKnife annotations, so each bound field is null until the binding
 * runs and is null again after it is unbound.
 */
public class ProductDetailActivity extends MvpActivity<ProductDetailPresenter> implements IDetail {
    @BindView(R.id.detail_fl)
    FrameLayout detail_fl;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_number)
    TextView bannerNumber;

    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_condition)
    TextView tvDetailCondition;

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.quan_1_tv)
    TextView quan1Tv;
    @BindView(R.id.qi_zu_tv)
    TextView qiZuTv;
    @BindView(R.id.month_zu)
    TextView monthZu;
    @BindView(R.id.main_header_layout)
    LinearLayoutCompat mainHeaderLayout;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.kefu)
    TextView kefu;
    @BindView(R.id.zulin)
    TextView zulin;

    /**
     * Product id sent to the presenter; it is 0 when neither the intent extra nor the link
     * supplies one.
     */
    private int id;
    /**
     * Activity id sent with the product id on every detail request and passed to the SKU sheet;
     * both sources in init overwrite it, so it can end up null.
     */
    private String activityId = "";

    @Override
    protected ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected int setErrorViewId() {
        return R.layout.error_layout;
    }

    @Override
    protected void init() {
        setToolsBarVisibility(false);
        BarUtils.setStatusBarLightMode(this, true);

        id = getIntent().getIntExtra("id", 0);
        activityId = getIntent().getStringExtra("activity_id");
        //通过 scheme 链接打开时，从链接参数中读取 id 和 activity_id
        final String scheme = getIntent().getScheme();
        Uri uri = getIntent().getData();
        // A link carrying id=42 and activity_id=7 gives id 42 and activity id "7". id keeps the
        // extra's value when the link has no id, but activity_id is replaced by the link's value
        // even when that value is absent.
        if (!TextUtils.isEmpty(scheme) && uri != null) {
            String str_id = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(str_id)) {
                id = Integer.parseInt(str_id);
            }
            activityId = uri.getQueryParameter("activity_id");
        }

        // The banner is configured before the request so that it already has an adapter and
        // listeners when getDetail later calls setDatas.
        initBannerView();
        mvpPresenter.getDetail(id, activityId);

        // Seeds the tab tracker with the first service tab; onClickDetailService unchecks
        // mLastChecked on every change, so it must be non-null before the first tab click.
        mLastChecked = ctvService1;
    }

    /**
     * Last successful response from the presenter; it stays null until getDetail receives a bean
     * with goods.
     */
    private DetailBeanV2 detailBean;

    /**
     * Renders the HTML description into tvRich. The cache directory is set just before rendering,
     * and empty content leaves tvRich as it was.
     */
    private void initImages() {
        String content = detailBean.goods.content;
        if (!TextUtils.isEmpty(content)) {
            RichText.initCacheDir(getCacheDir());
            RichText.fromHtml(content).into(tvRich);
        }
    }

    /**
     * The sku is only checked for null; the lease days and the price come from goods, so any
     * non-null sku produces the same display. A minimum_price of "3.5" renders "¥ 3.5 /天起", with
     * the number bold at size 20 and the rest at 16.
     */
    private void setSku(OneSku skusBean) {
        if (skusBean == null) return;
        qiZuTv.setText(detailBean.goods.minimum_lease_days);

        // Both badges show the same angle_words text and appear only when the activity exists and
        // its text is non-empty; otherwise both are GONE.
        boolean hasActivity = detailBean.activity != null && !TextUtils.isEmpty(detailBean.activity.angle_words);

        SpanUtils.with(price).append("¥ ").setFontSize(16, true)
                .append(detailBean.goods.minimum_price).setBold().setFontSize(20, true)
                .append(" /天起").setFontSize(16, true)
                .create();

        if (hasActivity) {
            quan1Tv.setVisibility(View.VISIBLE);
            quan2Tv.setVisibility(View.VISIBLE);
            quan1Tv.setText(detailBean.activity.angle_words);
            quan2Tv.setText(detailBean.activity.angle_words);
        } else {
            quan1Tv.setVisibility(View.GONE);
            quan2Tv.setVisibility(View.GONE);
        }
    }

    /**
     * One empty-string placeholder gives the banner an item before data arrives; the click handler
     * skips empty data, so tapping the placeholder does nothing.
     */
    private void initBannerView() {
        List<String> urls = new ArrayList<>();
        urls.add("");
        banner.setAdapter(new BannerImageAdapter<String>(urls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                ImageView imageView = holder.imageView;
                Utils.loadRoundImage(ProductDetailActivity.this, data, imageView, ImageType.LARGE);
            }
        }).setScrollTime(1500).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Opens the picture viewer at the tapped index over the full picture list, only
                // for a non-empty URL.
                if (!TextUtils.isEmpty((String) data)) {
                    Utils.lookUpImages(ProductDetailActivity.this, position, detailBean.goods.pictures);
                }
            }
        }).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: selecting index 2 of five pictures shows "3/5".
                bannerNumber.setText((position + 1) + "/" + detailBean.goods.pictures.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }).addBannerLifecycleObserver(this);
    }


    @Override
    public void getDetail(DetailBeanV2 detailBean) {
        if (detailBean != null && detailBean.goods != null) {
            this.detailBean = detailBean;
            detail_fl.setVisibility(View.VISIBLE);

            int size = detailBean.goods.pictures.size();
            // Math.min keeps the counter at "0/0" for an empty list and at "1/N" otherwise; four
            // pictures give "1/4".
            bannerNumber.setText(Math.min(1, size) + "/" + size);
            // Replaces the placeholder with the real pictures.
            banner.setDatas(detailBean.goods.pictures);

            tvDetailName.setText(Utils.ToDBC(detailBean.goods.name));

            // An empty title is hidden so that no blank line remains.
            if (TextUtils.isEmpty(detailBean.goods.title)) {
                tvDetailTitle.setVisibility(View.GONE);
            } else {
                tvDetailTitle.setVisibility(View.VISIBLE);
                tvDetailTitle.setText(Utils.ToDBC(detailBean.goods.title));
            }

            tvDetailCondition.setText(Utils.ToDBC(detailBean.goods.new_old_name));

            monthZu.setText(detailBean.goods.sales_number + "人租赁中");
            initImages();
            // Only the first sku drives the header; an empty list leaves the price and badges
            // unset.
            List<OneSku> skus = detailBean.goods.skus;
            if (skus.size() > 0) {
                setSku(skus.get(0));
            }
        } else {
            // A null bean or missing goods shows the error layout, whose click_again button
            // retries the request.
            showErrorView();
        }
    }

    @OnClick({R.id.tv_detail_condition, R.id.close, R.id.kefu, R.id.zulin, R.id.click_again, R.id.ctv_detail_service_1, R.id.ctv_detail_service_2,
            R.id.ctv_detail_service_3, R.id.ctv_detail_service_4})
    public void onViewClicked(View view) {
        // Every bound clickable view arrives here. Each of the four service tabs is paired with
        // its own description image.
        switch (view.getId()) {
            case R.id.click_again:
                // Retries with the same id and activity id that init read.
                mvpPresenter.getDetail(id, activityId);
                break;
            case R.id.close:
                finish();
                break;
            case R.id.tv_detail_condition:
                showConditionDialog();
                break;
            case R.id.zulin:
                showSkuDialog();
                break;
            case R.id.kefu:
                new UnicornManager(this);
                break;
            case R.id.ctv_detail_service_1:
                onClickDetailService((CheckedTextView) view, R.mipmap.detail_service_1_desc);
                break;
            case R.id.ctv_detail_service_2:
                onClickDetailService((CheckedTextView) view, R.mipmap.detail_service_2_desc);
                break;
            case R.id.ctv_detail_service_3:
                onClickDetailService((CheckedTextView) view, R.mipmap.detail_service_3_desc);
                break;
            case R.id.ctv_detail_service_4:
                onClickDetailService((CheckedTextView) view, R.mipmap.detail_service_4_desc);
                break;
        }
    }

    /**
     * Current SKU sheet, kept so that a visible one can be dismissed before a new one is shown.
     */
    SkuDialogFragment skuDialogFragment = null;

    /**
     * Always builds a fresh sheet from the current detailBean and activityId. A sheet that is
     * still showing is dismissed first, so it is not left under the new one.
     */
    private void showSkuDialog() {
        if (skuDialogFragment != null && skuDialogFragment.isAdded() && skuDialogFragment.getDialog().isShowing()) {
            skuDialogFragment.dismiss();
            skuDialogFragment = null;
        }
        skuDialogFragment = SkuDialogFragment.Companion.newInstance(detailBean, activityId);
        skuDialogFragment.show(getSupportFragmentManager(), "sku_dialog");
    }

    @BindView(R.id.tv_rich)
    TextView tvRich;
    @BindView(R.id.iv_detail_serice_desc)
    ImageView ivServiceDesc;
    /**
     * Tab that onClickDetailService unchecks on the next change.
     */
    private CheckedTextView mLastChecked = null;
    @BindView(R.id.ctv_detail_service_1)
    CheckedTextView ctvService1;
    @BindView(R.id.ctv_detail_service_2)
    CheckedTextView ctvService2;
    @BindView(R.id.ctv_detail_service_3)
    CheckedTextView ctvService3;
    @BindView(R.id.ctv_detail_service_4)
    CheckedTextView ctvService4;
    @BindView(R.id.quan_2_tv)
    TextView quan2Tv;

    /**
     * Tapping the tab that is already selected does nothing. Otherwise the old tab is unchecked,
     * the new one is checked and tracked, and its description image is loaded into ivServiceDesc.
     */
    private void onClickDetailService(CheckedTextView clickCtv, int imgId) {
        if (mLastChecked == clickCtv) return;
        mLastChecked.setChecked(false);
        clickCtv.setChecked(true);
        mLastChecked = clickCtv;
        Utils.loadImage(this, AppCompatResources.getDrawable(this, imgId), ivServiceDesc);
    }

    /**
     * Builds a new dialog on every tap. The close icon, the back key or a touch outside dismisses
     * it.
     */
    private void showConditionDialog() {
        Dialog dialog = new Dialog(this, R.style.deep_dialog);//创建Dialog并设置样式
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_condition, null);
        View iv_close = contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> dialog.dismiss());
        //设置Content前设定
        dialog.setContentView(contentView);
        dialog.setCancelable(true);//按返回键是否取消
        dialog.setCanceledOnTouchOutside(true);//点击外部取消
        dialog.show();//显示对话框

        // The window is sized after show(): it spans the app screen width, wraps its content's
        // height and is pinned to the bottom.
        Window window = dialog.getWindow();//获取window对象
        int width = ScreenUtils.getAppScreenWidth();
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
