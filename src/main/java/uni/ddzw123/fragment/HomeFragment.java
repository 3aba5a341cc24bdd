/*
 * Runs a scrolling home screen. initViews sets up the lists, banners and refresh/load-more
 * callbacks, then loadData asks the presenter for the home sections, the landscape items and a
 * config. That config picks either a hot-goods feed or a category waterfall feed. Results come
 * back through the anonymous HomeView built by getListener, whose on* methods clear and refill the
 * shared lists, toggle section visibility and notify adapters. The fields page, categoryId,
 * categoryType and scrollToTarget are shared by the refresh, load-more, category and scroll
 * callbacks, so each feed request depends on their values at that moment. Startup also chains the
 * popup-ad request into a version check that ends in the ad dialog, either directly or after an
 * update dialog.
 */
package uni.ddzw123.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import com.bumptech.glide.Glide;

import app.core.adapter.BannerAdapter;
import app.core.adapter.ActivityAdapter;
import app.core.adapter.BulletinAdapter;
import app.core.adapter.TypeAdapter;
import app.core.adapter.ColumnAdapter;
import app.core.adapter.HotAdapter;
import app.core.adapter.CommodityAdapter;
import app.core.adapter.decoration.SpaceItemDecoration;
import app.core.mvp.view.HomeView;
import app.core.mvp.presenter.HomePresenter;
import app.core.util.AppUtils;
import app.core.util.AlertDialogHelper;
import app.core.util.LogUtils;
import app.core.util.AppFlags;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseFragment;
import uni.ddzw123.bean.ActivityBean;
import uni.ddzw123.bean.AdvBean;
import uni.ddzw123.bean.AdvertiseBean;
import uni.ddzw123.bean.BulletinBean;
import uni.ddzw123.bean.CategoryBean;
import uni.ddzw123.bean.CategoryWaterfallBean;
import uni.ddzw123.bean.ExerciseBean;
import uni.ddzw123.bean.GoodSetConfigBean;
import uni.ddzw123.bean.HomeDataBean;
import uni.ddzw123.bean.HotGoodsBean;
import uni.ddzw123.bean.LandscapeListBean;
import uni.ddzw123.bean.ListBean;
import uni.ddzw123.bean.VersionBean;
import uni.ddzw123.view.MainActivity;
import uni.ddzw123.view.home.GoodsDetailActivity;
import uni.ddzw123.view.home.SearchActivity;

/**
 * Implements OnScrollChangeListener so it can register itself on mSvContent and drive the title
 * fade, the sticky category bar and the back-to-top button.
 */
public class HomeFragment extends BaseFragment<HomePresenter,HomeView> implements NestedScrollView.OnScrollChangeListener{

    @BindView(R.id.ll_title)
    public LinearLayout mLlTitle;
    @BindView(R.id.iv_top)
    public ImageView mIvTop;
    @BindView(R.id.rv_type_top)
    public RecyclerView mRvTypeTop;
    @BindView(R.id.layout_commodity_content_top)
    public RelativeLayout mLayoutCommodityContentTop;
    @BindView(R.id.layout_content)
    public LinearLayout mLayoutContent;
    @BindView(R.id.sv_content)
    public NestedScrollView mSvContent;
    @BindView(R.id.rl_search)
    public RelativeLayout mRlSearch;
    @BindView(R.id.rv_content)
    public SmartRefreshLayout mRvContent;
    @BindView(R.id.banner_top)
    public Banner mBannerTop;
    @BindView(R.id.rv_column)
    public RecyclerView mRvColumn;
    @BindView(R.id.rv_active)
    public RecyclerView mRvActive;
    @BindView(R.id.layout_banner_new)
    public LinearLayout mLayoutBannerNew;
    @BindView(R.id.banner_new)
    public Banner mBannerNew;
    @BindView(R.id.layout_hot)
    public RelativeLayout mLayoutHot;
    @BindView(R.id.rv_hot)
    public RecyclerView mRvHot;
    @BindView(R.id.layout_commodity_content)
    public RelativeLayout mLayoutCommodityContent;
    @BindView(R.id.rv_type)
    public RecyclerView mRvType;
    @BindView(R.id.layout_commodity)
    public LinearLayout mLayoutCommodity;
    @BindView(R.id.rv_commodity)
    public RecyclerView mRvCommodity;


    /**
     * Top banner items. Banner clicks and openItemLink case 1 index into this list by position, so
     * it must keep the order the banner was built from.
     */
    public List<AdvertiseBean> advertiseList = new ArrayList<>();

    /**
     * Column grid items, read by position in the column click handler and in openItemLink case 2.
     */
    public List<ExerciseBean> exerciseList = new ArrayList<>();

    /**
     * Each entry holds its own nested data list, so activity clicks and openItemLink case 3
     * address an item by parent and child position.
     */
    public List<ActivityBean> activityList = new ArrayList<>();

    public List<BulletinBean> bulletinList = new ArrayList<>();

    /**
     * Backing list for hotAdapter in both feed modes. Hot-goods and category-waterfall responses
     * both write here, so the latest response decides what is shown.
     */
    public List<ListBean> hotList = new ArrayList<>();

    public ColumnAdapter columnAdapter;

    public ActivityAdapter activityAdapter;

    public BulletinAdapter bulletinAdapter;

    public HotAdapter hotAdapter;

    public CommodityAdapter commodityAdapter;

    public TypeAdapter typeAdapter;

    public BannerAdapter topBannerAdapter;

    /**
     * One-based page of the current feed. It is reset to 1 on refresh and on category change,
     * incremented on load-more, and stepped back when a later page comes back empty.
     */
    public int page = 1;

    public int pageSize = 10;

    /**
     * Position of the last clicked item in whichever section was clicked, or -1 when nothing was
     * clicked. openItemLink pairs it with a section type code to know which list it indexes.
     */
    public int selectedIndex = -1;

    /**
     * Child index inside an activityList entry; only activity clicks set it.
     */
    public int selectedSubIndex = -1;

    /**
     * Waterfall category sent to getCategoryWaterfall. The value 0 is what the first load sends,
     * and it makes selectCategory skip highlighting.
     */
    public int categoryId = 0;

    public List<LandscapeListBean.DataBean.ListBean> landscapeList = new ArrayList<>();

    /**
     * Popup ad from the latest successful getAdv response. While it is null, showAdPopup returns
     * without building a dialog.
     */
    public AdvBean.DataBean advertise;

    /**
     * True while scrolled past the goods section in waterfall mode. A page-1 waterfall response
     * then scrolls back to that section; pull-to-refresh clears it.
     */
    public boolean scrollToTarget = false;

    /**
     * "1" selects the hot-goods feed and any other value selects the category waterfall. It is
     * overwritten by the config response and read by load-more and the scroll handler, which
     * checks for "2".
     */
    public String categoryType = "1";

    public List<CategoryBean> categoryList = new ArrayList<>();

    /**
     * Position in categoryList that both category bars scroll to and highlight.
     */
    public int categoryIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {

        // The four list setups run before any request so that the adapters exist when the
        // responses call notifyDataSetChanged on them.
        initHotList();
        initColumnList();
        initActiveList();
        initTypeList();

        //滚动监听
        mSvContent.setOnScrollChangeListener(this);

        mRvContent.setEnableAutoLoadMore(true);
        //刷新
        mRvContent.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh clears AppFlags.showLoading, restarts at page 1 and drops
            // scrollToTarget, so the reload does not jump the scroll view down to the goods
            // section.
            AppFlags.showLoading = false;
            page = 1;
            scrollToTarget = false;
            loadData();
        });
        //加载
        mRvContent.setOnLoadMoreListener(refreshLayout -> {
            AppFlags.showLoading = false;
            // Load-more advances page before requesting it, and the feed response steps it back if
            // that page is empty. The waterfall branch keeps the current categoryId.
            page++;
            if (categoryType.equals("1")) {
                getListener().getHotGoods(getActivity(), page, pageSize);
            } else {
                getListener().getCategoryWaterfall(getActivity(), categoryId, page, pageSize);
            }
        });

        //广告
        getListener().getAdv(getActivity(), 1,false);

        //预登陆
        preLogin();

        loadData();
    }

    public final void initHotList() {
        // Nested scrolling is turned off so this grid moves with the outer NestedScrollView
        // instead of scrolling on its own.
        mRvHot.setNestedScrollingEnabled(false);
        //商品
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvHot.setLayoutManager(staggeredGridLayoutManager);
        hotAdapter = new HotAdapter(hotList);
        View headerView = View.inflate(getContext(), R.layout.item_header_hot, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the header sits 100 px below whatever precedes it.
        layoutParams.setMargins(0, 100, 0, 0);
        headerView.setLayoutParams(layoutParams);
        hotAdapter.addHeaderView(headerView);
        mRvHot.setAdapter(hotAdapter);
        AppUtils.setupRecyclerView(getActivity(), mRvHot);
        // Opens goods detail with the clicked item's goods_id passed as the "id" extra.
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), GoodsDetailActivity.class);
            intent.putExtra("id", hotList.get(position).goods_id);
            startActivity(intent);
        });

    }

    /**
     * Re-highlights the category whose id equals categoryId after categoryList is refilled. With
     * categoryId 0 it returns before scrolling, so categoryIndex stays as it was. If no id
     * matches, the loop leaves categoryIndex unchanged and scrollToTypePosition still uses it.
     * Example: ids [5, 8, 9] with categoryId 8 give categoryIndex 1.
     */
    public void selectCategory() {
        if (categoryId == 0) {
            return;
        }
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).category_waterfall_id == categoryId) {
                categoryIndex = i;
                break;
            }
        }
        scrollToTypePosition();
    }

    public final void initTypeList() {
        //类型
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvType.setLayoutManager(linearLayoutManager);
        typeAdapter = new TypeAdapter(categoryList);
        mRvType.setAdapter(typeAdapter);
        // A category tap resets page to 1, moves the highlight first and then requests page 1 of
        // the new category, whose response replaces hotList.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            page = 1;
            categoryIndex = position;
            scrollToTypePosition();
            categoryId = categoryList.get(position).category_waterfall_id;
            getListener().getCategoryWaterfall(getActivity(), categoryId, page, pageSize);
        });

        // The sticky top bar shares typeAdapter with the in-content bar, so both always show the
        // same categories and selection; scrollToTypePosition moves both.
        LinearLayoutManager linearLayoutManagerTop = new LinearLayoutManager(getActivity());
        linearLayoutManagerTop.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTypeTop.setLayoutManager(linearLayoutManagerTop);
        mRvTypeTop.setAdapter(typeAdapter);
    }

    public final void initActiveList() {
        //活动
        mRvActive.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        activityAdapter = new ActivityAdapter(activityList);
        mRvActive.setAdapter(activityAdapter);
        mRvActive.addItemDecoration(new SpaceItemDecoration(getActivity(), 0, 10, 10, 10));
        // The size check skips child positions beyond the entry's data list. A valid tap records
        // both indices for openItemLink case 3, logs the click and opens the link with type code
        // 3.
        activityAdapter.setOnChildClickListener((parentPosition, childPosition) -> {
            List<ActivityBean.DataBean> dataList = activityList.get(parentPosition).data;
            if (dataList.size() > childPosition) {
                selectedIndex = parentPosition;
                selectedSubIndex = childPosition;
                getListener().clickActivity(getActivity(), dataList.get(childPosition).ac_id);
                openLink(getActivity(), dataList.get(childPosition).jump_type,
                        dataList.get(childPosition).link_id,
                        dataList.get(childPosition).url,
                        dataList.get(childPosition).title,
                        dataList.get(childPosition).is_need_login, 3);
            }
        });

    }

    public final void initColumnList() {
        mRvColumn.setVisibility(View.VISIBLE);
        //专栏
        mRvColumn.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        columnAdapter = new ColumnAdapter(exerciseList);
        mRvColumn.setAdapter(columnAdapter);
        // Logs the click, remembers the position for openItemLink case 2, then opens the link with
        // type code 2.
        columnAdapter.setOnItemClickListener((adapter, view, position) -> {

            getListener().clickExercise(getContext(), exerciseList.get(position).exercise_id);

            selectedIndex = position;

            openLink(getActivity(), exerciseList.get(position).jump_type,
                    exerciseList.get(position).link_id,
                    exerciseList.get(position).url,
                    exerciseList.get(position).title,
                    exerciseList.get(position).is_need_login, 2);

        });
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // At or above the top, the title background is a fully transparent color while the view
        // alpha stays at 1.
        if (scrollY <= 0) {   //设置标题的背景颜色
            mLlTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mLlTitle.setAlpha(1f);

        } else if (scrollY > 0 && scrollY < mLlTitle.getHeight()) { //滑动条件改变区域背景的透明度
            mLlTitle.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.bg_title));
            //0-1f
            float f = (float) scrollY / mLlTitle.getHeight() * 1.0f;
            mLlTitle.setAlpha(f);
        } else {
            mLlTitle.setAlpha(1f);
            mLlTitle.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.bg_title));
        }

        // In waterfall mode, child 6 of mLayoutContent is treated as the goods section. The sticky
        // bar appears once the scroll passes that child's top minus the title height. Example: a
        // top of 1200 and a title of 150 show the bar past 1050.
        if (categoryType.equals("2")) {
            if (scrollY > (mLayoutContent.getChildAt(6).getTop() - mLlTitle.getHeight())) {
                mLayoutCommodityContentTop.setVisibility(View.VISIBLE);
                scrollToTarget = true;
            } else {
                mLayoutCommodityContentTop.setVisibility(View.GONE);
                scrollToTarget = false;
            }
        }

        // The back-to-top button shows only from 1500 px of scroll.
        if (scrollY < 1500) {
            mIvTop.setVisibility(View.GONE);
        } else {
            mIvTop.setVisibility(View.VISIBLE);
        }

    }

    public final void preLogin() {
        // Starts one-click login pre-fetching with a 30000 ms timeout. Its result code and message
        // are only logged.
        JVerificationInterface.preLogin(getActivity(), 30000,
                (code, message) -> LogUtils.log("一键登录预加载======>code:" + code + "/message:" + message));
    }

    /**
     * Called on every non-empty home-data response. It builds a new adapter over advertiseList
     * each time instead of notifying the old one.
     */
    public final void initTopBanner() {

        topBannerAdapter = new BannerAdapter(advertiseList);
        mBannerTop.setAdapter(topBannerAdapter);
        mBannerTop.setIndicator(new CircleIndicator(getActivity()));
        mBannerTop.setScrollTime(1500);
        mBannerTop.setOnBannerListener((data, position) -> {
            //点击统计
            getListener().clickAdvertise(getActivity(), advertiseList.get(position).ad_id);
            //跳转
            selectedIndex = position;
            openLink(getActivity(), advertiseList.get(position).jump_type,
                    advertiseList.get(position).link_id,
                    advertiseList.get(position).url,
                    advertiseList.get(position).title,
                    advertiseList.get(position).is_need_login, 1);
        });
        mBannerTop.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page sets the loop delay to its stop_time in seconds converted to
                // ms plus 1500. Example: a stop_time of 3 gives 4500 ms. onHomeData sets the first
                // delay without the extra 1500.
                mBannerTop.setLoopTime(advertiseList.get(position).stop_time * 1000 + 1500);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    public final void initNewBanner() {
        //最新动态
        bulletinAdapter = new BulletinAdapter(bulletinList);
        mBannerNew.setAdapter(bulletinAdapter);
        mBannerNew.setIndicator(new CircleIndicator(getActivity()));
        // Logs the bulletin click, remembers the position for openItemLink case 4, then opens the
        // link with type code 4.
        mBannerNew.setOnBannerListener((data, position) -> {
            //点击统计
            getListener().clickBulletin(getContext(), bulletinList.get(position).bulletin_id);

            selectedIndex = position;

            openLink(getActivity(),
                    bulletinList.get(position).jump_type,
                    bulletinList.get(position).link_id,
                    bulletinList.get(position).url,
                    bulletinList.get(position).title,
                    bulletinList.get(position).is_need_login, 4);

        });

    }

    public final void showAdPopup() {
        // Without a stored advertise there is nothing to show.
        if (advertise == null) {
            return;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.update_dialog);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.home_dialog, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width.
        lp.width = display.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);

        /**
         * 初始化控件
         */
        ImageView ivAd = dialog.findViewById(R.id.iv_ad);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);

        Glide.with(getActivity()).load(advertise.img).into(ivAd);

        // Dismisses before acting. The link opens with type code 5 and an empty title; if login is
        // required, a later getAdv with isClick true performs the jump instead of openItemLink.
        ivAd.setOnClickListener(v -> {
            dialog.dismiss();
            getListener().clickAdv(getActivity(), advertise.adv_id);
            openLink(getActivity(), advertise.jump_type, advertise.link_id, advertise.link, "", advertise.is_need_login, 5);
        });

        ivClose.setOnClickListener(v -> dialog.dismiss());

        // The dialog is shown only while MainActivity.instance.currentTab is 0; otherwise it is
        // built and discarded.
        if (MainActivity.instance.currentTab == 0) {
            dialog.show();
        }
    }


    /**
     * Fires three independent requests. The config response then chooses which feed to request,
     * using the current page and categoryId.
     */
    public final void loadData() {
        //banner
        getListener().getHomeData(getActivity(), 0);
        //商品
        getListener().getLandscapeList(getActivity());
        //配置项的配置
        getListener().getGoodSetConfig(getActivity());
    }


    /**
     * Items with login 1 go through requireLogin. The jump happens right away only if it returns
     * true. The callback passed to it re-requests data for the section: adType 1 to 4 become the
     * getHomeData type, and 5 re-requests the ad with isClick true. Their responses then perform
     * the jump through openItemLink or onAdv. Any other adType makes the callback do nothing.
     */
    public final void openLink(Context mContext, int jumpType, int linkId, String url, String title, int login, int adType) {

        if (login == 1) {
            if (requireLogin(() -> {
                switch (adType) {
                    case 1:
                        getListener().getHomeData(getActivity(), 1);
                        break;
                    case 2:
                        getListener().getHomeData(getActivity(), 2);
                        break;
                    case 3:
                        getListener().getHomeData(getActivity(), 3);
                        break;
                    case 4:
                        getListener().getHomeData(getActivity(), 4);
                        break;
                    case 5:
                        getListener().getAdv(getActivity(), 1,true);
                        break;
                }
            })) {
                AppUtils.jump(mContext, jumpType, linkId, url, title);
            }
        } else {
            AppUtils.jump(mContext, jumpType, linkId, url, title);
        }
    }

    /**
     * Runs after onHomeData has refilled every list, so selectedIndex is applied to fresh data of
     * the section named by type. Type 0 from loadData and any unknown type fall through doing
     * nothing. Case 3 also needs selectedSubIndex.
     */
    public final void openItemLink(int type) {
        switch (type) {
            case 1:
                if (selectedIndex == -1) {
                    return;
                }
                AppUtils.jump(getActivity(), advertiseList.get(selectedIndex).jump_type,
                        advertiseList.get(selectedIndex).link_id,
                        advertiseList.get(selectedIndex).url,
                        advertiseList.get(selectedIndex).title);
                break;
            case 2:
                if (selectedIndex == -1) {
                    return;
                }
                AppUtils.jump(getActivity(), exerciseList.get(selectedIndex).jump_type
                        , exerciseList.get(selectedIndex).link_id
                        , exerciseList.get(selectedIndex).url
                        , exerciseList.get(selectedIndex).title);
                break;
            case 3:

                if (selectedIndex == -1) {
                    return;
                }
                List<ActivityBean.DataBean> dataList = activityList.get(selectedIndex).data;

                AppUtils.jump(getActivity(), dataList.get(selectedSubIndex).jump_type
                        , dataList.get(selectedSubIndex).link_id
                        , dataList.get(selectedSubIndex).url
                        , dataList.get(selectedSubIndex).title);

                break;
            case 4:
                if (selectedIndex == -1) {
                    return;
                }
                AppUtils.jump(getActivity(), bulletinList.get(selectedIndex).jump_type,
                        bulletinList.get(selectedIndex).link_id,
                        bulletinList.get(selectedIndex).url,
                        bulletinList.get(selectedIndex).title);
                break;
        }
    }

    /**
     * 滚动到指定位置
     */
    public final void scrollToTypePosition() {
        // Keeps both bars scrolled to categoryIndex and keeps the adapter's highlight on it.
        mRvType.scrollToPosition(categoryIndex);
        mRvTypeTop.scrollToPosition(categoryIndex);
        typeAdapter.setSelectedPosition(categoryIndex);
    }

    @OnClick({R.id.rl_search, R.id.iv_top})
    public void onClick(View view) {

        if (view.getId() == R.id.rlSearch) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.ivTop) {
            // Posting delays fullScroll until the view's pending layout work has run.
            mSvContent.post(() -> mSvContent.fullScroll(NestedScrollView.FOCUS_UP));
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Builds a new HomeView on every call. The request methods hand off to presenter.getModel(),
     * and the on* methods only touch this fragment's fields and views, so the instance holds no
     * state of its own.
     */
    public HomeView getListener() {
        return new HomeView() {

            @Override
            public void onHomeData(HomeDataBean dataBean, int type) {

                //banner
                advertiseList.clear();
                // Each section is cleared first, refilled if the response has items, and hidden
                // when empty. The top banner is rebuilt rather than notified, and its first delay
                // is stop_time * 1000.
                if (dataBean.data.advertise.size() > 0) {
                    mBannerTop.setVisibility(View.VISIBLE);
                    advertiseList.addAll(dataBean.data.advertise);
                    initTopBanner();
                    mBannerTop.setLoopTime(advertiseList.get(0).stop_time * 1000);
                } else {
                    mBannerTop.setVisibility(View.GONE);
                }

                //专栏
                exerciseList.clear();
                if (dataBean.data.exercise.size() > 0) {
                    mRvColumn.setVisibility(View.VISIBLE);
                    exerciseList.addAll(dataBean.data.exercise);
                    columnAdapter.notifyDataSetChanged();
                } else {
                    mRvColumn.setVisibility(View.GONE);
                }

                //活动
                activityList.clear();
                if (dataBean.data.activity.size() > 0) {
                    mRvActive.setVisibility(View.VISIBLE);
                    activityList.addAll(dataBean.data.activity);
                    activityAdapter.notifyDataSetChanged();
                } else {
                    mRvActive.setVisibility(View.GONE);
                }

                //最新动态
                bulletinList.clear();
                if (dataBean.data.bulletin.size() > 0) {
                    mLayoutBannerNew.setVisibility(View.VISIBLE);
                    mBannerNew.setVisibility(View.VISIBLE);
                    bulletinList.addAll(dataBean.data.bulletin);
                    initNewBanner();
                } else {
                    mBannerNew.setVisibility(View.GONE);
                    mLayoutBannerNew.setVisibility(View.GONE);
                }

                // After the lists are refilled, this replays a login-gated jump for type 1 to 4;
                // type 0 from the normal load does nothing.
                openItemLink(type);

                AppUtils.finishRefresh(mRvContent);
            }

            @Override
            public void onLandscapeList(LandscapeListBean bean) {

                //景点
                if (bean.state == 0) {
                    landscapeList.clear();
                    if (bean.data.list.size() > 0) {
                        mLayoutCommodity.setVisibility(View.VISIBLE);
                        landscapeList.addAll(bean.data.list);
                        mRvCommodity.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
                        commodityAdapter = new CommodityAdapter(landscapeList);
                        mRvCommodity.setAdapter(commodityAdapter);
                    } else {
                        mLayoutCommodity.setVisibility(View.GONE);
                    }
                } else {
                    mLayoutCommodity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHotGoods(HotGoodsBean bean) {

                //瀑布流商品
                if (page == 1) {
                    hotList.clear();
                    hotList.addAll(bean.data.list);
                } else if (bean.data.list.size() > 0) {
                    hotList.addAll(bean.data.list);
                } else {
                    page--;
                    mRvContent.setNoMoreData(true);
                }
                hotAdapter.notifyDataSetChanged();

                AppUtils.finishLoadMore(mRvContent, hotList.size(), pageSize);
            }

            @Override
            public void onCategoryWaterfall(CategoryWaterfallBean bean) {

                // A non-zero state skips all handling here, including ending load-more.
                if (bean.state == 0) {

                    //类别
                    categoryList.clear();
                    // An empty category list clears the feed and ends the refresh, but the
                    // response is still processed below, so page 1 items in it can repopulate
                    // hotList.
                    if (bean.data.category.size() > 0) {
                        categoryList.addAll(bean.data.category);
                    } else {
                        hotList.clear();
                        hotAdapter.notifyDataSetChanged();
                        AppUtils.finishRefresh(mRvContent);
                    }
                    typeAdapter.notifyDataSetChanged();
                    // Runs after categoryList is refilled so the highlight index matches the new
                    // list.
                    selectCategory();
                    if (page == 1) {
                        hotList.clear();
                        hotList.addAll(bean.data.list);
                        //滚动到商品位置
                        if (scrollToTarget) {
                            // Uses the same offset as onScrollChange, putting the goods section
                            // just under the title when the sticky bar was showing.
                            mSvContent.scrollTo(0, mLayoutContent.getChildAt(6).getTop() - mLlTitle.getHeight());
                        }

                    } else if (bean.data.list.size() > 0) {
                        hotList.addAll(bean.data.list);
                    } else {
                        page--;
                        mRvContent.setNoMoreData(true);
                    }
                    hotAdapter.notifyDataSetChanged();

                    AppUtils.finishLoadMore(mRvContent, hotList.size(), pageSize);

                }
            }

            @Override
            public void onAdv(AdvBean bean, boolean b) {

                // Stores the ad only on state 0 with data. isClick true marks the replay after
                // login, which jumps straight to the ad's link.
                if (bean.state == 0) {
                    if (bean.data != null) {
                        advertise = bean.data;
                        if (b) {
                            AppUtils.jump(getActivity(), advertise.jump_type, advertise.link_id, advertise.link, "");
                        }
                    }
                }

                // Only the startup request passes isClick false, so the version check and its
                // popup chain run once per initViews.
                if (!b) {
                    getListener().getVersion(getActivity());
                }
            }

            @Override
            public void getAdv(Context mContext, int type,boolean isClick) {
                presenter.getModel().getAdv(mContext, type, isClick);
            }

            @Override
            public void onVersion(VersionBean bean) {
                if (bean.state == 0) {

                    // A missing version skips the update logic. Every path in this method ends in
                    // showAdPopup, either directly or as the update dialog's callback.
                    if (bean.data == null || StringUtils.isEmpty(bean.data.version)) {
                        showAdPopup();
                        return;
                    }

                    // The update path is taken only when compareVersion returns 1 for the server
                    // version against the installed version name.
                    if (AppUtils.compareVersion(bean.data.version, AppUtils.getVersionName(getActivity())) == 1) {
                        VersionBean.DataBean versionBean = bean.data;
                        MineFragment.instance.showVersion();

                        // Update type 3 or an is_pop other than 1 skips the update dialog and
                        // shows the ad popup instead.
                        if (versionBean.update_type == 3 || versionBean.is_pop != 1) {
                            showAdPopup();
                            return;
                        }

                        // Records that the update popup was shown, then shows the dialog with
                        // showAdPopup as its callback, so the ad is chained after the dialog.
                        getListener().recordUpdatePop(getActivity());
                        AlertDialogHelper.showUpdateDialog(getActivity(), versionBean.pop_bg_img, versionBean.update_type, versionBean.pop_title, versionBean.pop_content, versionBean.pop_btn_img, versionBean.link, () -> showAdPopup());
                    } else {
                        showAdPopup();
                    }
                } else {
                    showAdPopup();
                }
            }

            @Override
            public void getCategoryWaterfall(Context mContext, int type, int page, int pageSize) {
                presenter.getModel().getCategoryWaterfall(mContext, type, page, pageSize);
            }

            @Override
            public void getHotGoods(Context mContext, int page, int pageSize) {
                presenter.getModel().getHotGoods(mContext, page, pageSize);
            }

            @Override
            public void getGoodSetConfig(Context context) {
                presenter.getModel().getGoodSetConfig(context);
            }

            @Override
            public void onGoodSetConfig(GoodSetConfigBean bean) {
                // On failure categoryType keeps its previous value, initially "1". One feed layout
                // is then shown and the other hidden, and that feed is requested with the current
                // page.
                if (bean.state == 0) {
                    categoryType = bean.data.app_index_page;
                }

                if (categoryType.equals("1")) {
                    mLayoutHot.setVisibility(View.VISIBLE);
                    mLayoutCommodityContent.setVisibility(View.GONE);
                    getListener().getHotGoods(getActivity(), page, pageSize);
                } else {
                    mLayoutHot.setVisibility(View.GONE);
                    mLayoutCommodityContent.setVisibility(View.VISIBLE);
                    getListener().getCategoryWaterfall(getActivity(), categoryId, page, pageSize);
                }
            }

            @Override
            public void onRequestFinished() {
                // Ends the pull-to-refresh state.
                AppUtils.finishRefresh(mRvContent);
            }

            @Override
            public void getVersion(Context context) {
                presenter.getModel().getVersion(context);
            }

            @Override
            public void clickAdv(Context context, int advId) {
                presenter.getModel().clickAdv(context, advId);
            }

            @Override
            public void clickActivity(Context context, int acId) {
                presenter.getModel().clickActivity(context, acId);
            }

            @Override
            public void clickBulletin(Context context, int bulletinId) {
                presenter.getModel().clickBulletin(context, bulletinId);
            }

            @Override
            public void recordUpdatePop(Context context) {
                presenter.getModel().recordUpdatePop(context);
            }

            @Override
            public void getHomeData(Context context, int type) {
                presenter.getModel().getHomeData(context, type);
            }

            @Override
            public void getLandscapeList(Context context) {
                presenter.getModel().getLandscapeList(context);
            }

            @Override
            public void clickExercise(Context context, int exerciseId) {
                presenter.getModel().clickExercise(context, exerciseId);
            }

            @Override
            public void clickAdvertise(Context context, int adId) {
                presenter.getModel().clickAdvertise(context, adId);
            }
        };
    }
}
