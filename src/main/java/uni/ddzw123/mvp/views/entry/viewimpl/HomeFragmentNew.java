/*
 * Shows the home screen: a banner, one scrolling list of navigation, small-banner, merchant or
 * category rows, and a city label fed by location lookups. init wires the views and asks the
 * presenter for the home page and the show-module setting, and the presenter answers through the
 * onGet callbacks. Those callbacks store each response in a field and call updateAllHomeData,
 * which rebuilds the whole adapter list from whatever has arrived so far. The show-module reply
 * picks either the category request or the merchant request and clears the other field. Location
 * results go through saveLocationInfo into MainModel and onto MainActivity, where bluredPoint
 * reads them for tracking calls. EventBus login events are received between registration in init
 * and unregistration in onDestroy.
 */
package uni.ddzw123.mvp.views.entry.viewimpl;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.citypicker.adapter.OnLocationListener;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;
import com.xuexiang.xutil.app.ActivityUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.CommonHelper;
import uni.ddzw123.mvp.base.DialogHelper;
import uni.ddzw123.mvp.base.MvpFragment;
import uni.ddzw123.mvp.model.BusinessDataResp;
import uni.ddzw123.mvp.model.CommonItem;
import uni.ddzw123.mvp.model.DialogSaveInfo;
import uni.ddzw123.mvp.model.Geo;
import uni.ddzw123.mvp.model.GeoRequestInfo;
import uni.ddzw123.mvp.model.HomeCategoryResp;
import uni.ddzw123.mvp.model.HomeItemData;
import uni.ddzw123.mvp.model.HomeMerchantItem;
import uni.ddzw123.mvp.model.HomeMerchantListResp;
import uni.ddzw123.mvp.model.HomeNavItem;
import uni.ddzw123.mvp.model.HomePageResp;
import uni.ddzw123.mvp.model.HomeShowModuleResp;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.model.PopupResp;
import uni.ddzw123.mvp.views.entry.iview.IHome;
import uni.ddzw123.mvp.views.entry.presenter.HomePresenter;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;
import uni.ddzw123.mvp.views.web.WebActivity;
import uni.ddzw123.myapp.GlobalData;
import uni.ddzw123.service.LocationService;
import uni.ddzw123.utils.PermissionUtils;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.decoration.SpaceItemDecorationHorizontal;
import uni.ddzw123.utils.dialog.PermissionDialog;

/**
 * Acts as the view for HomePresenter and as the pull-to-refresh listener; every network answer
 * comes back through the IHome callbacks below.
 */
public class HomeFragmentNew extends MvpFragment<HomePresenter> implements OnRefreshListener, IHome {

    public static final String TAG = "HomeFragmentNew";

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_merchant_list)
    RecyclerView rvMerchant;
    @BindView(R.id.csl_home_title)
    ConstraintLayout clsHomeTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Holds the mixed-type rows that updateAllHomeData builds; setOrderCount and the click
     * listeners read its current data list.
     */
    public HomeAdapter mHomeAdapter;
    private List<HotCity> mHotCities;

    /**
     * Kept so showMerchantDialog can skip opening a second sheet while one is still showing.
     */
    private Dialog merchantDailog;

    /**
     * Last responses from the presenter; updateAllHomeData builds the list only from these fields,
     * so a null field simply drops its rows.
     */
    public HomePageResp homePage;
    public HomeMerchantListResp homeMerchantList;
    public HomeCategoryResp homeCategoryResp;
    public HomeShowModuleResp homeshowModule;
    /**
     * Set once the popup request has been sent, so later refreshes of the home page do not ask for
     * popups again during this fragment's life.
     */
    private boolean mHasShownHomeDialog = false;
    /**
     * True only on the first launch after install, because init reads the stored flag before
     * writing false over it.
     */
    private boolean firstOpen = false;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void init() {
        // The default of true applies only while no value is stored; the put on the next line
        // makes every later init read false.
        firstOpen = MMKV.defaultMMKV().getBoolean("app_first_open", true);
        MMKV.defaultMMKV().putBoolean("app_first_open", false);
        // Pushes the title bar below the status bar by padding it with the status bar height.
        clsHomeTitle.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        initHotCitys();
        // Applied before any city picker is opened, since the picker takes its look from the
        // activity theme.
        getActivity().setTheme(R.style.DefaultCityPickerTheme);

        LocationService.get().init(getActivity());

        refresh.setOnRefreshListener(this);

        // Must stay paired with the unregister in onDestroy, or the bus keeps delivering login
        // events to a destroyed fragment.
        EventBus.getDefault().register(this);

        initBannerView();
        initRvMerchant();
        // The two requests run independently and may answer in either order; each answer calls
        // updateAllHomeData, so the list can be rebuilt several times.
        mvpPresenter.getHomePage();
        getHomeShowModule();
        initScroll();
        // Runs a location fix at start-up only when permission is already held; otherwise it may
        // show the consent dialog.
        checkUserGranted();
    }

    private void getHomeShowModule() {
        mvpPresenter.getHomeShowModule();
    }

    /**
     * Business data is only fetched for a logged-in user; with no user the order count is left as
     * it is.
     */
    private void getBusinessData() {
        if(MainModel.getInstance().getUser() == null){
            return;
        }
        mvpPresenter.getBusinessData();
    }

    /**
     * Writes the count into each navigation row; the nav row is always added first in
     * updateAllHomeData, which is why position 0 is the one notified.
     */
    private void setOrderCount(int cnt) {
        for (HomeItemData data : mHomeAdapter.getData()) {
            if (data.getItemType() == HomeItemData.Companion.getITEM_TYPE_NAV() && data.getNaviItem() != null) {
                data.getNaviItem().setOrderCnt(cnt);
                mHomeAdapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * Skipped on the first app launch and afterwards sent at most once per fragment instance, even
     * though onGetHomePage calls this on every refresh.
     */
    private void getHomeDialogInfo() {
        if (firstOpen) {
            return;
        }
        if (!mHasShownHomeDialog) {
            mHasShownHomeDialog = true;
            mvpPresenter.getHomeDialogInfo();
        }
    }

    /**
     * Hides the activity's customer icon while the user drags the list and shows it again once
     * scrolling is idle; the settling state leaves it unchanged.
     */
    private void initScroll() {
        rvMerchant.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toggleCustomerIcon(true);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    toggleCustomerIcon(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void toggleCustomerIcon(boolean isShow) {
        // getActivity is null once the fragment is detached, which the check below handles before
        // the call.
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.toggleCustomerIcon(isShow);
    }

    /**
     * A latitude or longitude of zero is treated as no coordinates, so the city picker, which
     * passes 0 and 0, never overwrites the saved Geo. Coordinates are stored longitude first, for
     * example lng 120.1 and lat 30.2 give "120.1,30.2". The activity fields are updated in both
     * cases.
     */
    private void saveLocationInfo(String province, String city, String area, String location, double latiude, double longitude) {
        if(latiude != 0 && longitude != 0){
            Geo geo = new Geo();
            geo.setLoc(location);
            geo.setProvice(province);
            geo.setCity(city);
            geo.setDistrict(area);

            String coord = longitude + "," + latiude;
            geo.setCoord(coord);

            MainModel.getInstance().saveGeo(geo);
            ifNeedSubmitLocationIfo();
        }

        // These activity fields are what bluredPoint later sends, so they must be set even when no
        // coordinates are saved.
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.province = province;
        activity.city = city;
        activity.area = area;

        LogUtils.e("保存的位置信息：" + province + city + area);
    }

    /**
     * Sends the saved Geo only for a logged-in user and only when MainModel reports an update is
     * due; onSubmitLocationInfo records a non-null reply so the next check can skip it.
     */
    private void ifNeedSubmitLocationIfo(){
        if(MainModel.getInstance().getUser() == null){
            return;
        }
        if (MainModel.getInstance().isNeedUpdateLoc()) {

            Geo geo = MainModel.getInstance().getGeo();
            GeoRequestInfo requestInfo = CommonHelper.INSTANCE.generateLocationInfo(geo);
            mvpPresenter.submitLocationInfo(requestInfo);
            Log.e("HomePage","上传位置");
        } else {
            Log.e("HomePage","不需要上传位置");
        }
    }

    /**
     * Adds the province, city and area last stored on MainActivity to a tracking call; banner
     * clicks pass resource id 1 and adapter rows pass their own values.
     */
    private void bluredPoint(int resource_id, String resourceMark, String jumpLink) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        mvpPresenter.buriedPoint(activity.province, activity.city, activity.area, resource_id, resourceMark, jumpLink);
    }

    private void initBannerView() {
        // One empty item gives the banner something to bind before the home page arrives;
        // onGetHomePage replaces it with the carousel list.
        List<CommonItem> datas = new ArrayList<>();
        datas.add(new CommonItem());
        banner.setAdapter(new BannerImageAdapter<CommonItem>(datas) {
            @Override
            public void onBindView(BannerImageHolder holder, CommonItem data, int position, int size) {
                ImageView imageView = holder.imageView;
                Utils.loadRoundImage(mContext, data.getCover(), imageView, ImageType.BANNER);
            }
        }).removeIndicator();

        // Each click jumps through CommonHelper and then sends a tracking call with the item's id
        // and link.
        banner.setOnBannerListener(new OnBannerListener<CommonItem>() {
            @Override
            public void OnBannerClick(CommonItem data, int position) {
                data.setFromPage(2);
                CommonHelper.comJump(getActivity(), data);
                bluredPoint(1, String.valueOf(data.getId()), data.getLink());
            }
        }).addBannerLifecycleObserver(this);
    }

    private void initRvMerchant() {
        rvMerchant.setLayoutManager(new LinearLayoutManager(mContext));
        rvMerchant.addItemDecoration(new SpaceItemDecorationHorizontal(10));
        rvMerchant.setNestedScrollingEnabled(true);

        mHomeAdapter = new HomeAdapter();

        mHomeAdapter.setAnimationEnable(false);

        // Every row click first runs the permission and location check; only merchant rows
        // navigate, using a CommonItem built from the merchant's id, name and interaction link.
        mHomeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                checkPermission();
                HomeItemData data = mHomeAdapter.getData().get(position);
                if (data.getItemType() == HomeItemData.Companion.getITEM_TYPE_MERCHANT()) {
                    checkPermission();
                    //商家
                    HomeMerchantItem merchantItem = data.getMerchantItem();
                    if (merchantItem != null) {
                        CommonItem item = new CommonItem();
                        item.setId(merchantItem.getId());
                        item.setName(merchantItem.getName());
                        item.setLink(merchantItem.getInteraction_link());
                        CommonHelper.comJump(getActivity(), item);
                    }
                }
            }
        });

        // The rent button opens the web page only once the activity's app config has loaded; the
        // try block also covers the cast to MainActivity.
        mHomeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                checkPermission();
                int id = view.getId();
                if (id == R.id.tv_grade_merchant) {
                    showMerchantDialog();
                } else if (id == R.id.tv_rent) {
                    try {
                        MainActivity activity = (MainActivity) getActivity();
                        if (activity.appConfigResp != null) {
                            WebActivity.startWebActivity(getActivity(), "放心租赁", activity.appConfigResp.getH5_easy_rent_url());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Lets rows inside the adapter report tracking clicks through the same bluredPoint path as
        // the banner.
        mHomeAdapter.setBluredListener(new Function3<Integer, String, String, Unit>() {
            @Override
            public Unit invoke(Integer integer, String s, String s2) {
                bluredPoint(integer, s, s2);
                return Unit.INSTANCE;
            }
        });

        // Clicks the adapter reports here also start the location permission check.
        mHomeAdapter.setClickListener(() -> {
            checkPermission();
            return Unit.INSTANCE;
        });

        rvMerchant.setAdapter(mHomeAdapter);
    }

    /**
     * Fixed list shown in the city picker's hot-city section; each entry gives the name, the
     * province and a code, in that order.
     */
    private void initHotCitys() {
        mHotCities = new ArrayList<>();
        mHotCities.add(new HotCity("北京", "北京", "101010100"));
        mHotCities.add(new HotCity("上海", "上海", "101020100"));
        mHotCities.add(new HotCity("广州", "广东", "101280101"));
        mHotCities.add(new HotCity("深圳", "广东", "101280601"));
        mHotCities.add(new HotCity("杭州", "浙江", "101210101"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    /**
     * Also called from onLoginEvent. The show-module answer then triggers the merchant or category
     * request, so one refresh leads to three requests.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mvpPresenter.getHomePage();
        getHomeShowModule();
    }

    @Override
    public void showError() {
        super.showError();
    }

    @Override
    public void onGetHomePage(HomePageResp homePageResp) {
        // The refresh spinner is stopped even when the response is null, so a failed load does not
        // leave it spinning.
        refresh.finishRefresh();
        if (homePageResp != null) {
            homePage = homePageResp;
            if (homePageResp.getPositionCarousel() != null) {
                banner.setDatas(homePageResp.getPositionCarousel());
            }
            updateAllHomeData();
            getHomeDialogInfo();
        }
    }

    @Override
    public void onGetBusinessData(BusinessDataResp businessDataResp) {
        // A null response or a count of zero or less both show 0.
        if (businessDataResp != null && businessDataResp.getOrder_cnt() > 0) {
            setOrderCount(businessDataResp.getOrder_cnt());
        } else {
            setOrderCount(0);
        }
    }

    //获取首页商家列表
    @Override
    public void onGetHomeMerchantList(HomeMerchantListResp homeMerchantListResp) {
        refresh.finishRefresh();
        homeMerchantList = homeMerchantListResp;
        updateAllHomeData();
    }

    /**
     * The full list is kept in GlobalData; only entries with position 1 are shown here, each as
     * its own dialog, subject to the frequency check in showHomeDialog.
     */
    @Override
    public void onGetHomeDialog(List<PopupResp> popupList) {
        if (popupList != null && popupList.size() > 0) {
            GlobalData.INSTANCE.setMGlobalDialogList(popupList);
            for (PopupResp resp : popupList) {
                Integer position = resp.getPosition();
                if (position != null && position == 1) {
                    //首页弹窗
                    showHomeDialog(resp);
                }
            }
        }
    }

    /**
     * Exactly one content source is kept: choosing categories clears the merchant list and
     * choosing merchants clears the categories, so stale rows of the other kind disappear on the
     * next rebuild.
     */
    @Override
    public void onGetHomeShowModule(HomeShowModuleResp homeShowModuleResp) {
        homeshowModule = homeShowModuleResp;
        if (isShowCategory()) {
            //分类数据
            homeMerchantList = null;
            mvpPresenter.getHomeCategoryList("GOODS_CATEGORY");
        } else {
            //商家数据
            homeCategoryResp = null;
            mvpPresenter.getHomeMerchantList();
        }
    }

    @Override
    public void onGetHomeCategoryList(HomeCategoryResp homeCategoryResp) {
        refresh.finishRefresh();
        this.homeCategoryResp = homeCategoryResp;
        updateAllHomeData();
    }

    @Override
    public void onBuriedPoint(Object o) {

    }

    @Override
    public void onSubmitLocationInfo(Object object) {
        if(object != null){
            MainModel.getInstance().saveSubmitLocationInfo();
        }
    }

    /**
     * A null module response counts as merchant mode.
     */
    private boolean isShowCategory() {
        return (homeshowModule != null
                && TextUtils.equals(homeshowModule.getShow_module(), "GOODS_CATEGORY"));
    }

    /**
     * Builds rows in a fixed order: one nav row, one small-banner row, one row per merchant, then
     * a single category row. For example, navigation, a small banner and three merchants give five
     * rows. The adapter list is replaced, not appended.
     */
    public void updateAllHomeData() {

        List<HomeItemData> datas = new ArrayList<>();


        if (homePage != null && homePage.getNavigation() != null && homePage.getNavigation().size() > 0) {
            HomeItemData navData = new HomeItemData();
            navData.setItemType(HomeItemData.Companion.getITEM_TYPE_NAV());
            HomeNavItem navItem = new HomeNavItem();
            navItem.setLeasedUser(homePage.getLeasedUser());
            navItem.setNavItemList(homePage.getNavigation());
            navData.setNaviItem(navItem);
            datas.add(navData);
        }

        //小 banner
        boolean needRequestBdata = false;
        // The business-data request is tied to the small-banner row being present, even though
        // setOrderCount writes into the nav row.
        if (homePage != null && homePage.getPositionNavigation() != null && homePage.getPositionNavigation().size() > 0) {
            HomeItemData data = new HomeItemData();
            data.setItemType(HomeItemData.Companion.getITEM_TYPE_SMALL_BANNER());
            data.setSmallBannerItem(homePage.getPositionNavigation());
            datas.add(data);
            needRequestBdata = true;
        }

        //商家列表
        if (homeMerchantList != null && homeMerchantList.getData().size() > 0) {
            for (HomeMerchantItem merchantItem : homeMerchantList.getData()) {
                HomeItemData data = new HomeItemData();
                data.setItemType(HomeItemData.Companion.getITEM_TYPE_MERCHANT());
                data.setMerchantItem(merchantItem);
                datas.add(data);
            }
        }

        //分类列表
        if (homeCategoryResp != null && homeCategoryResp.getData().size() > 0) {
            HomeItemData data = new HomeItemData();
            data.setItemType(HomeItemData.Companion.getITEM_TYPE_CATEGORY());
            data.setCategoryResp(homeCategoryResp);
            datas.add(data);
        }

        mHomeAdapter.setNewInstance(datas);

        // Runs 200 ms later, after setNewInstance has installed the new rows that setOrderCount
        // will search.
        if (needRequestBdata) {
            rvMerchant.postDelayed(() -> {getBusinessData();}, 200);
        }
    }

    /**
     * Does nothing when the home page has no grade merchants or when the sheet is already open.
     */
    private void showMerchantDialog() {
        if (homePage == null || homePage.getGradeMerchant() == null || homePage.getGradeMerchant().isEmpty()) {
            return;
        }
        if (merchantDailog != null && merchantDailog.isShowing()) {
            return;
        }
        merchantDailog = new Dialog(getActivity(), R.style.bottom_dialog);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_merchant, null);
        merchantDailog.setContentView(view);
        merchantDailog.show();

        List<CommonItem> gradeMerchant = homePage.getGradeMerchant();

        FlexboxLayout flexGradeMerch = view.findViewById(R.id.felx_grade_merchant);
        flexGradeMerch.removeAllViews();
        // 补一个占位项，让最后一行排满三列
        if (gradeMerchant.size() > 3 && gradeMerchant.size() % 3 == 2) {
            CommonItem fake = new CommonItem();
            fake.setId(-1);
            gradeMerchant.add(fake);
        }
        for (int i = 0; i < gradeMerchant.size(); i++) {
            CommonItem merchant = gradeMerchant.get(i);
            // The placeholder is inflated but hidden, so it keeps its cell's space without showing
            // content.
            if (merchant.getId() == -1) {
                View merView = getLayoutInflater().inflate(R.layout.home_grade_merchant_item, flexGradeMerch, false);
                merView.setVisibility(View.INVISIBLE);
                flexGradeMerch.addView(merView);
            } else {
                View merView = getLayoutInflater().inflate(R.layout.home_grade_merchant_item, flexGradeMerch, false);
                ImageView hopeImgView = merView.findViewById(R.id.iv_grade_merchant);
                TextView hopeTv = merView.findViewById(R.id.tv_grade_merchant);
                hopeTv.setText(merchant.getName());
                Utils.loadRoundImage(mContext, merchant.getCover(), hopeImgView, ImageType.PRODUCT);
                flexGradeMerch.addView(merView);
            }

        }

        // The window is sized after show(); the sheet spans the full width and sits at the bottom.
        Window dialogWindow = merchantDailog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * DialogHelper decides by popup id whether this popup may appear again; after showing, the id,
     * its frequency policy and today's date are saved so later checks can apply that policy.
     */
    private void showHomeDialog(PopupResp resp) {
        if (resp == null) {
            return;
        }

        if (!DialogHelper.INSTANCE.dialogCanShow(resp.getId())) {
            Log.e("HomeFragmentNew", "当前弹窗已显示过了");
            return;
        }

        Dialog homeDialog = new Dialog(getActivity(), R.style.bottom_dialog);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home_2, null);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> homeDialog.dismiss());

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(resp.getTitle());

        ImageView imgContent = view.findViewById(R.id.iv_content);
        Utils.loadRoundImage(getContext(), resp.getMain_bg(), imgContent, ImageType.PRODUCT);

        TextView tvBtn = view.findViewById(R.id.tv_btn);
        tvBtn.setText(resp.getMain_btn_text());

        TextView tvDesc = view.findViewById(R.id.tv_desc_bottom);
        tvDesc.setText(resp.getDoc());

        // The button jumps with the popup's id, title, link and resource id and then closes the
        // dialog.
        tvBtn.setOnClickListener(v -> {
            CommonItem item = new CommonItem();
            item.setId(resp.getId());
            item.setName(resp.getTitle());
            item.setLink(resp.getLink());
            item.setResource_id(resp.getResource_id());
            CommonHelper.comJump(getActivity(), item, null, true);
            homeDialog.dismiss();
        });

        homeDialog.setContentView(view);
        homeDialog.show();
        // Touching outside does not close this dialog; only the close icon or the button does.
        homeDialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = homeDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);

        DialogHelper.INSTANCE.saveDialogInfo(new DialogSaveInfo(resp.getId(), resp.getFreq_policy(), DialogHelper.INSTANCE.getYearMonthDay()));
    }

    /**
     * Centered promotional dialog whose image opens a fixed link; unlike the home popup it closes
     * on an outside touch and has no frequency check.
     */
    private void showHomeCenterDialog() {
        Dialog homeDialog = new Dialog(getActivity(), R.style.bottom_dialog);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home_center, null);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> homeDialog.dismiss());
        ImageView ivCenter = view.findViewById(R.id.iv_home_center);
        ivCenter.setOnClickListener(v -> {
            CommonItem item = new CommonItem();
            item.setLink("https://web.shop.example/mianshen");
            CommonHelper.comJump(getActivity(), item, null, false);
            homeDialog.dismiss();
        });

        homeDialog.setContentView(view);
        homeDialog.show();
        homeDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = homeDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * No located city is given to the picker, so its locate entry relies on onLocate starting a
     * fresh location request.
     */
    private void showCityPicker() {

        CityPicker.from(this)  //activity或者fragment
                .enableAnimation(true)	//启用动画效果
                .setAnimationStyle(R.style.CityPickerAnimation)
                .setLocatedCity(null)  //APP自身已定位的城市
                .setHotCities(mHotCities)    //指定热门城市
                .setOnPickListener(new OnPickListener() {

                    // One listener per picker, shared by onLocate, onPick and onCancel, so the
                    // object started is the same one that is stopped.
                    CustomLocationListener mListener = new CustomLocationListener();

                    @Override
                    public void onPick(int position, City city) {
                        LocationService.stop(mListener);

                        // Passes zero coordinates, so saveLocationInfo updates only the activity
                        // fields and leaves the saved Geo untouched.
                        saveLocationInfo(city.getProvince(), city.getName(), "", null, 0, 0);
                        setShowCity(city.getName());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort("取消选择");
                        LocationService.stop(mListener);
                    }

                    @Override
                    public void onLocate(final OnLocationListener locationListener) {
                        mListener.setOnLocationListener(locationListener);
                        LocationService.start(mListener);
                    }
                })
                .show();
    }

    /**
     * Bridges location results to the picker's listener: only a non-null result with a success
     * code is forwarded, and the listener unregisters itself after the first success.
     * setOnLocationListener has to be called before location starts, as onLocate does.
     */
    public static class CustomLocationListener implements AMapLocationListener {
        private OnLocationListener mOnLocationListener;

        public AMapLocationListener setOnLocationListener(OnLocationListener onLocationListener) {
            this.mOnLocationListener = onLocationListener;
            return this;
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mOnLocationListener.onLocationChanged(LocationService.onReceiveLocation(aMapLocation), 132);
                LocationService.get().unregisterListener(this);
            }
        }
    }

    /**
     * A user who is not logged in is sent to the login screen and the city picker does not open.
     */
    @OnClick({R.id.tv_city})
    public void onViewClicked(View view) {
        if(MainModel.getInstance().getUser() == null){
            ActivityUtils.startActivity(Login2Activity.class);
            return;
        }
        if (view.getId() == R.id.tv_city) {
            clickShowPicker();
        }
    }

    /**
     * With location permission the picker opens at once. If the user has agreed before, the system
     * permission is requested and the picker opens only when it is granted. If the consent dialog
     * can still be shown, it leads to a permission request with no callback, so the picker is not
     * opened. Otherwise the picker opens anyway with a toast about the denied permission.
     */
    private void clickShowPicker() {
        if (PermissionUtils.hasLocPermission(getContext())) {
            //有定位权限
            showCityPicker();
        } else {
            if (PermissionUtils.isUserGranted()) {
                //用户已同意
                PermissionUtils.requestPermission(getContext(), (flag) -> {
                    if (flag) {
                        showCityPicker();
                    }
                }, PermissionUtils.LOC_PERMISSIONS);
            } else {
                if (PermissionUtils.canShowUserGrantedDialog()) {
                    //用户未同意过，展示用户同意弹窗
                    PermissionUtils.showUserGrantedDialog(getActivity(), (flag -> {
                        PermissionUtils.requestPermission(getActivity(), null, PermissionUtils.LOC_PERMISSIONS);
                    }));
                } else {
                    showCityPicker();
                    ToastUtils.showShort("定位权限被拒绝，请前往设置打开");
                }
            }
        }
    }

    /**
     * Start-up variant: locates when permission is held, does nothing when the user has agreed but
     * permission is missing, and otherwise may show the consent dialog with no follow-up request.
     */
    private void checkUserGranted() {
        if (PermissionUtils.hasLocPermission(getContext())) {
            //有定位权限
            doLocationOnce();
        } else {
            if (PermissionUtils.isUserGranted()) {
                //用户同意过

            } else {
                //用户未同意过
                if (PermissionUtils.canShowUserGrantedDialog()) {
                    PermissionUtils.showUserGrantedDialog(getContext(), null);
                }
            }
        }
    }

    /**
     * Same branches as clickShowPicker but ending in a location fix instead of the picker; list
     * clicks call this, so each click with permission starts a new one-shot fix.
     */
    private void checkPermission() {
        if (PermissionUtils.hasLocPermission(getContext())) {
            //有定位权限
            doLocationOnce();
        } else {
            if (PermissionUtils.isUserGranted()) {
                //用户同意过
                PermissionUtils.requestPermission(getContext(), (flag) -> {
                    if (flag) {
                        doLocationOnce();
                    }
                }, PermissionUtils.LOC_PERMISSIONS);
            } else {
                if (PermissionUtils.canShowUserGrantedDialog()) {
                    PermissionUtils.showUserGrantedDialog(getActivity(), (flag) -> {
                        PermissionUtils.requestPermission(getActivity(), null, PermissionUtils.LOC_PERMISSIONS);
                    });
                } else {
                    //定位权限被拒绝

                    ToastUtils.showShort("定位权限被拒绝，请前往设置打开1");
                    Log.e("HomeFragmentNew", "定位权限被拒绝，请前往设置打开");
                }
            }
        }
    }

    /**
     * A fix both stores the location and updates the city label with the reported city.
     */
    private void doLocationOnce() {
        PermissionUtils.doLocationOnce(aMapLocation -> {
            saveLocationInfo(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict(), aMapLocation.getAddress(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
            setShowCity(aMapLocation.getCity());
        });
    }

    /**
     * Explains that location is denied; confirming opens the system permission settings for fine
     * and coarse location, and cancelling does nothing.
     */
    private void showLocationPermissionDenied() {
        PermissionDialog dialog = new PermissionDialog(getActivity());
        dialog.show();
        //设置标题
        dialog.setTipTitle("使用定位权限");
        //设置提示
        dialog.setTipMessage("定位权限被拒绝，点击确认前往手动打开");
        //监听点击
        dialog.setTipClickListener(new PermissionDialog.PermissionClickListener() {
            @Override
            public void clickSure() {
                XXPermissions.startPermissionActivity(getActivity(), new String[]{Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION});
            }

            @Override
            public void clickCancel() {
            }
        });
    }

    /**
     * Removes every "市" character before display, so "杭州市" shows as "杭州".
     */
    public void setShowCity(String city){
        if(city.contains("市")){
            city = city.replace("市","");
        }
        tvCity.setText(city);
    }

    /**
     * Only events of type 1 are handled: true refreshes the whole home screen and false clears the
     * order count to 0.
     */
    @Subscribe
    public void onLoginEvent(MsgEvent<Boolean> msgEvent) {
        if (msgEvent.type == 1) {
            if (msgEvent.data) {
                //登录
                onRefresh(refresh);
            } else {
                //退出
                setOrderCount(0);
            }
        }
    }
}
