/*
 * Drives the "me" tab: it shows the cached user's avatar and name, a grid of navigation shortcuts
 * and a carousel, all filled from presenter callbacks. init and pull-to-refresh request user info
 * only when a user is cached, and request page data every time; onGetUserInfo and onGetUserData
 * then rebuild the views. The cached user in MainModel is the shared state. Logged-out taps open
 * the login screen, banner links to the app's own server get the user's token, and a login event
 * re-reads the cache. Shortcut and banner taps also send a tracking event through the presenter
 * with the host MainActivity's region fields.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.xuexiang.xutil.app.ActivityUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.CommonHelper;
import uni.ddzw123.mvp.base.MvpFragment;
import uni.ddzw123.mvp.model.CommonItem;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.model.UserDataResp;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.iview.IMeNew;
import uni.ddzw123.mvp.views.user.presenter.MePresenterNew;
import uni.ddzw123.utils.Utils;

public class MeFragmentNew extends MvpFragment<MePresenterNew> implements OnRefreshLoadMoreListener, IMeNew {


    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.csl_me_title)
    ConstraintLayout cslMeTitle;
    @BindView(R.id.iv_icon_user)
    ImageView ivIconUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.csl_me_nav)
    ViewGroup cslMeNav;
    @BindView(R.id.flex_me)
    FlexboxLayout flexMe;
    @BindView(R.id.banner_me)
    Banner bannerMe;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_new;
    }

    @Override
    protected MePresenterNew createPresenter() {
        return new MePresenterNew(this);
    }

    @Override
    protected void init() {
        // Top padding equals the status bar height so the title clears it; the bottom gets 16dp
        // converted to pixels for the current screen density.
        int bannerPadding = CommonHelper.INSTANCE.dip2px(getActivity(), 16.0F);
        cslMeTitle.setPadding(0, BarUtils.getStatusBarHeight(), 0, bannerPadding);

        // Only the refresh listener is registered; onLoadMore below just closes the load-more
        // state if the layout ever triggers it.
        refresh.setOnRefreshListener(this);

        initBanner();

        // User info is fetched only when a user is cached, while page data is fetched even for
        // logged-out users.
        if (MainModel.getInstance().getUser() != null) {
            mvpPresenter.getUserInfo();
        }
        mvpPresenter.getUserDataInfo();
        // Registration here pairs with the unregister in onDestroy; onLoginEvent receives events
        // only between the two.
        EventBus.getDefault().register(this);
    }

    private void initBanner() {
        // A single empty placeholder item gives the adapter something to bind until setBannerData
        // supplies the real carousel.
        List<CommonItem> banners = new ArrayList<>();
        banners.add(new CommonItem());
        bannerMe.setAdapter(new BannerImageAdapter<CommonItem>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, CommonItem data, int position, int size) {
                ImageView imageView = holder.imageView;
                Utils.loadRoundImage(mContext, data.getCover(), imageView, ImageType.BANNER);
            }
        });
        bannerMe.removeIndicator();
        bannerMe.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                CommonItem item = (CommonItem) data;
                item.setFromPage(2);
                String link = item.getLink();
                String realUrl = link;
                if (!TextUtils.isEmpty(realUrl) && (MainModel.getInstance().getUser() != null) &&
                    (realUrl.startsWith("http") || realUrl.startsWith("HTTP")) && CommonHelper.isOwnServer(realUrl)) {
                    if (realUrl.contains("?")) {
                        realUrl += "&token=" + MainModel.getInstance().getUser().getToken();
                    } else {
                        realUrl += "?token=" + MainModel.getInstance().getUser().getToken();
                    }
                }
                // The tokenized link is set only while comJump reads it; tracking receives the
                // original link, and the item is restored afterward so the banner's data does not
                // keep the token.
                item.setLink(realUrl);
                CommonHelper.comJump(getActivity(), item);
                bluredPoint(6, String.valueOf(item.getId()),
                    link);
                item.setLink(link);
            }
        }).addBannerLifecycleObserver(this);

    }

    /**
     * Merges the fetched user into the cache: it replaces the cached one only when both exist, and
     * it takes the cached token when its own is empty so the token is not lost. With nothing
     * cached the result is dropped, but the header is redrawn from the cache either way.
     */
    @Override
    public void onGetUserInfo(User user) {
        User cached = MainModel.getInstance().getUser();
        if (user != null && cached != null) {
            if (TextUtils.isEmpty(user.getToken())) user.setToken(cached.getToken());
            MainModel.getInstance().setUser(user);
        }
        setUserInfo();
    }

    @Override
    public void onGetUserData(UserDataResp data) {
        // A null response leaves the current shortcuts and carousel unchanged.
        if (data == null) {
            return;
        }

        setUserNavigation(data.getNavigation());

        setBannerData(data.getPositionCarousel());


    }

    /**
     * A null or empty list hides the carousel rather than leaving the placeholder item showing.
     */
    private void setBannerData(List<CommonItem> positionCarousel) {
        if (positionCarousel == null || positionCarousel.size() == 0) {
            bannerMe.setVisibility(View.GONE);
        } else {
            bannerMe.setVisibility(View.VISIBLE);
            bannerMe.setDatas(positionCarousel);
        }
    }

    /**
     * Hides the shortcut area when there are no items; otherwise rebuilds the grid from scratch.
     */
    private void setUserNavigation(List<CommonItem> navItems) {
        if (navItems == null || navItems.size() == 0) {
            cslMeNav.setVisibility(View.GONE);
        } else {
            cslMeNav.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated refreshes from stacking duplicate shortcuts.
            flexMe.removeAllViews();
            for (int i = 0; i < navItems.size(); i++) {
                CommonItem item = navItems.get(i);
                View navItemView = getLayoutInflater().inflate(R.layout.me_navigation_item, flexMe, false);
                ImageView navIcon = navItemView.findViewById(R.id.iv_nav_item);
                Utils.loadRoundImage(mContext, item.getCover(), navIcon, ImageType.PRODUCT);
                TextView navName = navItemView.findViewById(R.id.tv_nav_title);
                navName.setText(item.getName());
                // The click handler reads the item back from the tag, so each view carries its own
                // item rather than relying on the loop index.
                navItemView.setTag(item);

                navItemView.setOnClickListener(v -> {
                    CommonItem clickedItem = (CommonItem) (v.getTag());
                    CommonHelper.comJump(getActivity(), clickedItem);
                    // Type 5 is sent for shortcut taps, against type 6 for banner taps.
                    bluredPoint(5, String.valueOf(clickedItem.getId()),
                        clickedItem.getLink());
                });

                flexMe.addView(navItemView);
            }
        }
    }

    /**
     * Fills the header from the cached user: no user shows the default icon and the logged-out
     * label; a user without an avatar keeps the default icon, and a user without a name shows
     * their account through getShowPhoneNumber.
     */
    private void setUserInfo() {
        User user = MainModel.getInstance().getUser();
        if (user == null) {
            ivIconUser.setImageResource(R.mipmap.me_icon_default_user);
            tvUserName.setText("未登录");
        } else {
            if (TextUtils.isEmpty(user.getAvatar())) {
                ivIconUser.setImageResource(R.mipmap.me_icon_default_user);
            } else {
                Utils.loadRoundImage(getContext(), user.getAvatar(), ivIconUser, 50, ImageType.CATEGORY);
            }
            if (TextUtils.isEmpty(user.getName())) {
                tvUserName.setText(CommonHelper.INSTANCE.getShowPhoneNumber(user.getAccount()));
            } else {
                tvUserName.setText(user.getName());
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed at once, before the requests below return; results arrive later
        // through the presenter callbacks.
        refreshLayout.finishRefresh();
        if (MainModel.getInstance().getUser() != null) {
            mvpPresenter.getUserInfo();
        }
        mvpPresenter.getUserDataInfo();
    }


    /**
     * While no user is cached every bound view opens the login screen; once logged in, the avatar
     * and name fall to the default branch and do nothing.
     */
    @OnClick({R.id.tv_setting, R.id.tv_user_info, R.id.tv_process_search, R.id.tv_user_name, R.id.iv_icon_user})
    public void onViewClicked(View view) {
        if (MainModel.getInstance().getUser() == null) {
            //没有登录
            ActivityUtils.startActivity(Login2Activity.class);
        } else {
            switch (view.getId()) {
                case R.id.tv_user_info:
                    ActivityUtils.startActivity(InputDataActivity.class);
                    break;
                case R.id.tv_process_search:
                    ActivityUtils.startActivity(ProgressSearchListActivity.class);
                    break;
                case R.id.tv_setting:
                    ActivityUtils.startActivity(SettingsActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requires the host to be MainActivity, whose province, city and area fields go with each
     * tracking event; a detached fragment, where getActivity is null, skips the event.
     */
    private void bluredPoint(int type, String resourceMark, String jumpLink) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) return;
        mvpPresenter.buriedPoint(mainActivity.province, mainActivity.city, mainActivity.area,
            type, resourceMark, jumpLink);
    }

    /**
     * Only type 1 events redraw the header, and they use the cached user without making a new
     * request.
     */
    @Subscribe
    public void onLoginEvent(MsgEvent<Boolean> event) {
        if (event.type == 1) {
            setUserInfo();
        }
    }

    /**
     * Tracking responses are ignored.
     */
    @Override
    public void onBuriedPoint(Object o) {

    }
}
