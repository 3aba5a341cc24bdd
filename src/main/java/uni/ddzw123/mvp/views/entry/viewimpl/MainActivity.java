/*
 * Hosts the main screen's three bottom tabs and a floating customer-service icon that shows only
 * on the home tab. init wires the tab views, picks the starting tab from the intent, and asks
 * MainPresenter for the app config, the update info and, on first open, a first report; the
 * answers come back through the IMain callbacks. showTab is the single path for every tab change.
 * It skips the tab already shown, delegates to the static switchTab, records currentIndex, and
 * only then sets the icon, which reads that index.
 */
package uni.ddzw123.mvp.views.entry.viewimpl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.mmkv.MMKV;

import java.util.function.IntFunction;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.AppConfigResp;
import uni.ddzw123.mvp.model.AppUpdateResp;
import uni.ddzw123.mvp.views.entry.iview.IMain;
import uni.ddzw123.mvp.views.entry.presenter.MainPresenter;
import uni.ddzw123.mvp.views.user.viewimpl.BorrowFragment;
import uni.ddzw123.mvp.views.user.viewimpl.MeFragmentNew;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.dialog.TipDialog;
import uni.ddzw123.utils.qiyu.UnicornManager;

/**
 * 主页面：首页、借钱、我的三个tab，外加浮动的客服图标。
 * The int extra "showIndex" (0 home, 1 borrow, 2 me; clamped to these) picks the tab, both on
 * start and when the single-task activity is reopened.
 */
public class MainActivity extends MvpActivity<MainPresenter> implements IMain {

    /**
     * Prefix of each tab fragment's tag. With the index appended ("main_tab_0" to "main_tab_2") it
     * lets switchTab find a fragment it added earlier.
     */
    private static final String TAG_TAB = "main_tab_";

    // Written by HomeFragmentNew when a location or a city is chosen, read for the buried points.
    public String province;
    public String city;
    public String area;
    public AppConfigResp appConfigResp;

    /**
     * Tab views in index order: 0 home, 1 borrow, 2 me. Its length also bounds getShowIndex, so it
     * must be filled before the first showTab.
     */
    private TextView[] tabViews;
    private ImageView ivCustomer;
    /**
     * -1 means no tab has been shown yet, so the first showTab call never matches and always runs.
     */
    private int currentIndex = -1;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        setToolsBarVisibility(false, false);
        ivCustomer = findViewById(R.id.iv_customer);
        // Each tap builds a new UnicornManager with this activity; nothing keeps the instance.
        ivCustomer.setOnClickListener(v -> new UnicornManager(this));
        tabViews = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_borrow), findViewById(R.id.tab_me)};
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(v -> showTab(index));
        }
        // Read before the home tab clears the flag.
        boolean firstOpen = MMKV.defaultMMKV().getBoolean("app_first_open", true);
        showTab(getShowIndex(getIntent()));

        // Both requests are fired without waiting; their answers arrive in onGetAppConfigInfo and
        // onGetUpdateInfo.
        mvpPresenter.getAppConfigInfo(Utils.getChannelName());
        mvpPresenter.getAppUpdateInfo();
        if (firstOpen) {
            mvpPresenter.firstReport();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the newest extras rather than those the
        // activity was first started with.
        setIntent(intent);
        showTab(getShowIndex(intent));
    }

    /**
     * Worked: showIndex 5 gives min(5, 2) = 2, -3 gives max(0, -3) = 0, and a missing extra or a
     * null intent gives 0.
     */
    private int getShowIndex(Intent intent) {
        int index = intent == null ? 0 : intent.getIntExtra("showIndex", 0);
        return Math.max(0, Math.min(index, tabViews.length - 1));
    }

    /**
     * Any index other than 1 or 2 falls through to the home fragment.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new BorrowFragment();
            case 2:
                return new MeFragmentNew();
            default:
                return new HomeFragmentNew();
        }
    }

    private void showTab(int index) {
        // Repeat taps on the selected tab, or a reopen asking for the tab already shown, do
        // nothing.
        if (index == currentIndex) {
            return;
        }
        switchTab(getSupportFragmentManager(), tabViews, index, this::createTab);
        // Must be set before toggleCustomerIcon, which checks currentIndex == 0.
        currentIndex = index;
        // The customer icon belongs to the home tab.
        toggleCustomerIcon(index == 0);
    }

    /**
     * Shows tab {@code index} in main_container and marks its tab view selected. Each tab fragment
     * is created once and then only shown or hidden, so its state survives tab changes (also used
     * by the older main screen).
     */
    public static void switchTab(FragmentManager manager, TextView[] tabViews, int index, IntFunction<Fragment> createTab) {
        // Fragments are found by tag rather than held in fields, so fragments the manager already
        // holds are reused instead of duplicated.
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabViews.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAG_TAB + i);
            if (i == index) {
                if (fragment == null) {
                    // A tab's fragment is created only the first time that index is chosen.
                    transaction.add(R.id.main_container, createTab.apply(i), TAG_TAB + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabViews[i].setSelected(i == index);
        }
        // commitNow applies the change at once, so the next switchTab finds the just-added
        // fragment by its tag and does not add a second one.
        transaction.commitNow();
    }

    /**
     * Public so other code can hide the icon. Passing true only shows it while the home tab is
     * current.
     */
    public void toggleCustomerIcon(boolean isShow) {
        ivCustomer.setVisibility(isShow && currentIndex == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetAppConfigInfo(AppConfigResp data) {
        appConfigResp = data;
        if (data != null) {
            // Keeps the config's h5_no_deposit_url in MMKV under "h5_no_deposit_url". A null
            // answer leaves the stored value as it was and sets appConfigResp to null.
            MMKV.defaultMMKV().putString("h5_no_deposit_url", data.getH5_no_deposit_url());
        }
    }

    @Override
    public void onBuriedPoint(Object data) {

    }

    @Override
    public void onGetUpdateInfo(AppUpdateResp data) {
        // Only is_update == 1 opens the dialog; a null answer or any other value does nothing.
        if (data == null || data.is_update() != 1) {
            return;
        }
        // With is_force == 1 the dialog cannot be cancelled, and both buttons finish this activity
        // after their action.
        boolean force = data.is_force() == 1;
        TipDialog dialog = new TipDialog(this);
        dialog.setCancelable(!force);
        dialog.show();
        // The title gets the version appended when the answer carries one.
        dialog.setTipTitle(TextUtils.isEmpty(data.getVersion()) ? "发现新版本" : "发现新版本 " + data.getVersion());
        dialog.setTipMessage(data.getContent());
        dialog.setSureText("立即更新");
        dialog.setCancelText(force ? "退出" : "以后再说");
        dialog.setTipClickListener(new TipDialog.TipClickListener() {
            @Override
            public void clickSure() {
                openDownloadUrl(data.getDownload_url());
                if (force) {
                    finish();
                }
            }

            @Override
            public void clickCancel() {
                if (force) {
                    finish();
                }
            }
        });
    }

    /**
     * Hands the download link to whatever app handles ACTION_VIEW. An empty link does nothing, and
     * a missing handler is only logged rather than crashing.
     */
    private void openDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstReport(Object data) {

    }
}
