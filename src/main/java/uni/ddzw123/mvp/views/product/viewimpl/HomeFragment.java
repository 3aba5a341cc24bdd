/*
 * Builds the home screen from four presenter loads (banner, king entries, brands and the "one"
 * promotion), plus the pending-order list when a user is logged in, with each IHome callback
 * filling one part of the page. init wires every widget with placeholder data, so the banners
 * exist before the first responses arrive. onResume fires the four loads only while beanList,
 * which getKing sets, is still null or empty. Scrolling fades the header image and slides the
 * floating img halfway out, and a shared Runnable slides it back 200 ms after scrolling stops.
 * Login events arriving over EventBus either flag a pending-order refresh for the next onResume or
 * hide the pending-order bar and rearm its one-time dialog.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhpan.bannerview.BannerViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpFragment;
import uni.ddzw123.mvp.model.BannerBean;
import uni.ddzw123.mvp.model.BrandBean;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.KingBean;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.model.OneBean;
import uni.ddzw123.mvp.model.TobeCompleteItemBean;
import uni.ddzw123.mvp.views.order.viewimpl.TobeCompleteOrderActivity;
import uni.ddzw123.mvp.views.order.viewimpl.TobeCompleteOrderDialogActivity;
import uni.ddzw123.mvp.views.product.iview.IHome;
import uni.ddzw123.mvp.views.product.presenter.HomePresenter;
import uni.ddzw123.mvp.views.product.viewimpl.adapt.KingBannerViewHolder;
import uni.ddzw123.mvp.views.web.WebActivity;
import uni.ddzw123.utils.ColorStringBuilder;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.decoration.MarginDecoration;
import uni.ddzw123.utils.qiyu.UnicornManager;

public class HomeFragment extends MvpFragment<HomePresenter> implements OnRefreshListener, IHome {

    @BindView(R.id.mainHeader_ll)
    LinearLayoutCompat mainHeaderLl;
    @BindView(R.id.mainHeaderImg)
    ImageView mainHeaderImg;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.king_banner)
    BannerViewPager<List<KingBean>> kingBanner;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.productRv)
    RecyclerView brandRv;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.kefu_fl)
    FrameLayout kefu_fl;
    @BindView(R.id.csl_wco)
    ConstraintLayout cslwco;
    @BindView(R.id.tv_home_wco)
    TextView tvHomewco;
    @BindView(R.id.tv_home_wco_jump)
    TextView tvHomewcoJump;
    /**
     * Last king list from getKing; onResume treats null or empty as "home data not loaded yet" and
     * re-requests all four sections.
     */
    private List<KingBean> beanList;
    private BrandAdapt mBrandAdapt;

    /**
     * show is true while img sits at translationX 0, so each slide animation runs only once per
     * direction; shownTobeCompleteList makes the pending-order dialog open at most once until a
     * logout event clears it.
     */
    private boolean show = true, shownTobeCompleteList;
    /**
     * Set by onLoginEvent and consumed by the next onResume, which then asks for pending orders.
     */
    boolean needRefreshUserInfo;
    /**
     * Kept as one instance so removeCallbacks can cancel it: hide posts it, while each scroll
     * event and onDestroyView remove it.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void init() {
        // Pads the header top by the status bar height so its content starts below the status bar.
        mainHeaderLl.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        initBannerView();
        // Seeds kingBanner with one page of four empty KingBean items, so it is created with data
        // before getKing swaps in real pages through refreshData.
        List<List<KingBean>> list = new ArrayList<>();
        List<KingBean> kingBeans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            kingBeans.add(new KingBean());
        }
        list.add(kingBeans);
        kingBanner.setCanLoop(true);
        kingBanner.setAutoPlay(false);
        KingBannerViewHolder holder = new KingBannerViewHolder(mContext);
        kingBanner.setAdapter(holder);
        kingBanner.create(list);
        // Two-column brand grid; nested scrolling is off so the list moves with the outer
        // NestedScrollView rather than scrolling by itself.
        brandRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        brandRv.addItemDecoration(new MarginDecoration(10.f, 2));
        brandRv.setNestedScrollingEnabled(false);
        // Starts with no data; getBrand fills it.
        BrandAdapt brandAdapt = new BrandAdapt(null);
        mBrandAdapt = brandAdapt;
        brandRv.setAdapter(brandAdapt);
        mBrandAdapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BrandBean bean = mBrandAdapt.getData().get(position);
                // A brand_id of -1 marks an entry that opens nothing.
                if (bean.getBrand_id() == -1) return;
                Intent intent = new Intent(mContext, ProductActivity.class);
                intent.putExtra("id", bean.getBrand_id());
                intent.putExtra("title", bean.getTitle());
                ActivityUtils.startActivity(intent);
            }
        });
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the header image over the distance from the header bottom to the brand
                // list top. Example: brandRv top 900 and header height 200 give a range of 700;
                // scrollY 350 yields alpha 0.5 (image half visible), and scrollY 700 or more
                // clamps to 1, so the image is fully transparent.
                float alpha = ((float) scrollY / (brandRv.getTop() - mainHeaderLl.getMeasuredHeight()));
                alpha = alpha > 1 ? 1 : alpha;
                mainHeaderImg.setAlpha(1 - alpha);
                // Cancels the pending show before hide reposts it, so img only returns 200 ms
                // after the last scroll event.
                img.removeCallbacks(runnable);
                hide();
            }
        });
        refresh.setOnRefreshListener(this);
        // Unregistered in onDestroy, not onDestroyView, so events still arrive while the view is
        // torn down.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns img to translationX 0; it does nothing if img is not visible (the promotion is off)
     * or is already in place.
     */
    private void show() {
        if (img.getVisibility() != View.VISIBLE) {
            return;
        }
        if (show) {
            return;
        }
        img.animate().translationX(0).setInterpolator(new AccelerateInterpolator(3.f));
        show = true;
    }

    /**
     * Slides img right by half its measured width (width 160 moves it 80). If it is already out,
     * this only reposts the runnable, so continued scrolling keeps deferring its return.
     */
    private void hide() {
        if (img.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!show) {
            img.postDelayed(runnable, 200);
            return;
        }
        img.animate().translationX(img.getMeasuredWidth() >> 1).setInterpolator(new AccelerateInterpolator(3.f));
        show = false;
        img.postDelayed(runnable, 200);
    }

    @Override
    public void onDestroyView() {
        // Drops a posted show so the runnable cannot animate img after the view is destroyed.
        img.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume, or any resume after an empty king response, loads all four sections.
        if (beanList == null || beanList.size() == 0) {
            mvpPresenter.getBanner();
            mvpPresenter.getKing();
            mvpPresenter.getBrand();
            mvpPresenter.getOne();
        }
        // The flag is consumed once, and pending orders are requested only when a user is present.
        if (needRefreshUserInfo) {
            needRefreshUserInfo = false;
            if (MainModel.getInstance().getUser() != null) {
                getTobeCompleteList();
            }
        }
    }

    /**
     * Reloads all four sections plus pending orders; the banner, king and brand callbacks and
     * showError end the refresh indicator.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mvpPresenter.getBanner();
        mvpPresenter.getKing();
        mvpPresenter.getBrand();
        mvpPresenter.getOne();
        getTobeCompleteList();
    }

    @Override
    public void showError() {
        super.showError();
        // Stops the spinner so a failed load does not leave the refresh running.
        refresh.finishRefresh();
    }

    private void initBannerView() {
        // Sizes the banner at screen width divided by 1.5, for example 1080 wide becomes 720 tall.
        banner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getAppScreenWidth() / 1.5f)));

        // A single empty BannerBean serves as placeholder until getBanner supplies the real list.
        List<BannerBean> datas = new ArrayList<>();
        datas.add(new BannerBean());
        banner.setAdapter(new BannerImageAdapter<BannerBean>(datas) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                ImageView imageView = holder.imageView;
                Utils.loadRoundImage(mContext, data.getImage(), imageView, ImageType.BANNER);
            }
        });
        banner.setIndicator(new CircleIndicator(mContext));
        banner.setScrollTime(1500);
        banner.setOnBannerListener(new OnBannerListener<BannerBean>() {
            @Override
            public void OnBannerClick(BannerBean data, int position) {
                // Entries without a link do nothing when clicked.
                if (TextUtils.isEmpty(data.getLink())) return;
                WebActivity.startWebActivity(mContext, data.getTitle(), data.getLink());
            }
        }).addBannerLifecycleObserver(this);
        // Pending orders are also requested here, during init, if a user is logged in.
        getTobeCompleteList();
    }

    @Override
    public void getBanner(List<BannerBean> listBaseResp) {
        refresh.finishRefresh();
        // A null response keeps whatever the banner already shows.
        if (listBaseResp != null) {
            banner.setDatas(listBaseResp);
        }
    }

    @Override
    public void getKing(List<KingBean> listBaseResp) {
        refresh.finishRefresh();
        // Storing the list marks the home data as loaded for onResume.
        beanList = listBaseResp;
        List<List<KingBean>> lists = new ArrayList<>();
        List<KingBean> kingBeans = new ArrayList<>();

        // Group the entries into pages of four
        for (int i = 0; i < listBaseResp.size(); i++) {
            kingBeans.add(listBaseResp.get(i));
            if (kingBeans.size() == 4) {
                lists.add(kingBeans);
                kingBeans = new ArrayList<>();
            }
            // Adds the trailing partial page after the last item. Example: 10 entries give pages
            // of 4, 4 and 2; with 8 entries the check at i = 7 sees an empty list and adds
            // nothing; an empty response yields no pages.
            if (listBaseResp.size() - 1 == i && kingBeans.size() != 0) {
                lists.add(kingBeans);
            }
        }
        // Resizes kingBanner from the entry count before handing it the new pages.
        BannerHelper.setBannerHeight(listBaseResp.size(), kingBanner, true);
        kingBanner.refreshData(lists);
    }

    @Override
    public void getBrand(List<BrandBean> baseResponse) {
        refresh.finishRefresh();
        // Replaces the adapter's list with the response.
        mBrandAdapt.setNewInstance(baseResponse);
    }

    /**
     * Inner class, so convert can use the fragment's mContext; it loads each brand's image into
     * R.id.img of brand_home_item.
     */
    class BrandAdapt extends BaseQuickAdapter<BrandBean, BaseViewHolder> {
        public BrandAdapt(List<BrandBean> data) {
            super(R.layout.brand_home_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BrandBean item) {
            ImageView iv = helper.getView(R.id.img);
            Utils.loadRoundImage(mContext, item.getImage(), iv, ImageType.PRODUCT, true);
        }
    }

    @Override
    public void getOne(OneBean oneBean) {
        if (oneBean != null) {
            // A switch of "on" in any letter case shows img, which is loaded as a GIF when the URL
            // ends with "gif". Any other value hides img, which makes show and hide return early.
            // A null oneBean leaves img as it was.
            if ("on".equalsIgnoreCase(oneBean.getSwitchX())) {
                img.setVisibility(View.VISIBLE);
                if (oneBean.getImg().endsWith("gif")) {
                    Glide.with(mContext).asGif().load(oneBean.getImg()).into(img);
                } else {
                    Glide.with(mContext).load(oneBean.getImg()).into(img);
                }
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the promotion link in WebActivity when img is clicked.
                        WebActivity.startWebActivity(mContext, "百亿补贴1元租机活动", oneBean.getLink());
                    }
                });
            } else {
                img.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getToBeComplete(List<TobeCompleteItemBean> list) {
        if (list == null || list.size() < 0) {
            cslwco.setVisibility(View.VISIBLE);
            ColorStringBuilder stringStringBuilder = new ColorStringBuilder();
            stringStringBuilder.fillColor("您有" + 0 + "笔订单待完成", String.valueOf(0), "#FF0000");
            tvHomewco.setText(stringStringBuilder.getResult());
        } else {
            cslwco.setVisibility(View.VISIBLE);
            // Counts entries whose state is 0, e.g. states 0, 1, 0 give 2; the count is shown in
            // the bar text with the number colored #FF0000.
            int pendingCount = 0;
            for (TobeCompleteItemBean pendingItem : list) {
                if (pendingItem.state == 0) {
                    pendingCount++;
                }
            }
            ColorStringBuilder stringStringBuilder = new ColorStringBuilder();
            stringStringBuilder.fillColor("您有" + pendingCount + "笔订单待完成", String.valueOf(pendingCount), "#FF0000");
            tvHomewco.setText(stringStringBuilder.getResult());
            // A non-empty list opens TobeCompleteOrderDialogActivity with the full list as a
            // Serializable extra, and the flag stops it from reopening until logout.
            if (list.size() > 0) {
                if (!shownTobeCompleteList) {
                    shownTobeCompleteList = true;
                    Intent intent = new Intent(getActivity(), TobeCompleteOrderDialogActivity.class);
                    intent.putExtra("tobeCompleteList", (Serializable) list);
                    ActivityUtils.startActivity(intent);
                }
            }
        }
    }

    /**
     * Shared by initBannerView, onResume and onRefresh; its result returns through
     * getToBeComplete.
     */
    private void getTobeCompleteList() {
        // Pending orders belong to a user: logged out there is nothing to ask for.
        if (MainModel.getInstance().getUser() != null) {
            mvpPresenter.getTobeCompleteList();
        }
    }

    /**
     * Click targets wired by HomeFragment_ViewBinding. close uses INVISIBLE so kefu_fl keeps its
     * layout space. The UnicornManager instance is not kept, so its constructor does the work.
     */
    @OnClick({R.id.tv_home_wco_jump, R.id.header_tv, R.id.close, R.id.kefu_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_wco_jump:
                ActivityUtils.startActivity(new Intent(requireActivity(), TobeCompleteOrderActivity.class));
                break;
            case R.id.header_tv:
                WebActivity.startWebActivity(mContext, "租机攻略", "https://web.shop.example/rental-raiders");
                break;
            case R.id.close:
                kefu_fl.setVisibility(View.INVISIBLE);
                break;
            case R.id.kefu_iv:
                new UnicornManager(mContext);
                break;
        }
    }

    @Subscribe
    public void onLoginEvent(MsgEvent<Boolean> event) {
        // Only type 1 events are handled: true data flags a pending-order request for the next
        // onResume, while false hides the bar and rearms the one-time dialog.
        if (event.type == 1) {
            if (event.data) {
                needRefreshUserInfo = true;
            } else {
                shownTobeCompleteList = false;
                cslwco.setVisibility(View.GONE);
            }
        }
    }

}
