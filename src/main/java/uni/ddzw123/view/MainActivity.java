/*
 * Hosts four bottom tabs over a pager of four fragments and keeps the tab icons, the pager page
 * and currentTab in step. initViews builds the fragment list and adapter, then registers this
 * activity as page listener, so both swipes (via onPageSelected) and tab clicks (via onClick) end
 * in selectTab, which resets every icon to off and lights the chosen one. The back key returns to
 * tab 0 from any other tab, and on tab 0 needs two presses within two seconds to finish. Without
 * READ_PHONE_STATE it shows a one-time explanation dialog before requesting that permission.
 * releaseResources dismisses that dialog and drops the static instance and the fragment list.
 */
package uni.ddzw123.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.launch.LaunchManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.yanzhenjie.permission.AndPermission;

import app.core.adapter.MainPagerAdapter;
import app.core.presenter.MainPresenter;
import app.core.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.fragment.GroupFragment;
import uni.ddzw123.fragment.HomeFragment;
import uni.ddzw123.fragment.MineFragment;
import uni.ddzw123.fragment.ServiceFragment;
import uni.ddzw123.utils.view.ViewPagerCompat;

/**
 * 主页面
 */

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity<MainPresenter, Object> implements ViewPager.OnPageChangeListener {

    @BindView(R.id.a_main_pager)
    public ViewPagerCompat mViewPager;

    @BindView(R.id.a_main_tab_home)
    public LinearLayout mLlHome;

    @BindView(R.id.a_main_tab_group)
    public LinearLayout mLlGroup;

    @BindView(R.id.a_main_tab_service)
    public LinearLayout mLlService;

    @BindView(R.id.a_main_tab_mine)
    public LinearLayout mLlMine;

    @BindView(R.id.a_main_tv_home)
    public TextView mTvHome;

    @BindView(R.id.a_main_tv_group)
    public TextView mTvGroup;

    @BindView(R.id.a_main_tv_service)
    public TextView mTvService;

    @BindView(R.id.a_main_tv_mine)
    public TextView mTvMine;

    @BindView(R.id.a_main_iv_home)
    public ImageView mIvHome;

    @BindView(R.id.a_main_iv_group)
    public ImageView mIvGroup;

    @BindView(R.id.a_main_iv_service)
    public ImageView mIvService;

    @BindView(R.id.a_main_iv_mine)
    public ImageView mIvMine;

    public MainPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    /**
     * Index of the page last reported by onPageSelected; onKeyDown reads it to choose between
     * exiting and returning to tab 0.
     */
    public int currentTab = 0;
    /**
     * Time in ms of the last back press that showed the exit hint; the starting 0 makes the first
     * press always show it.
     */
    public long lastBackPressTime = 0L;
    /**
     * Static handle to the activity, set in initViews and cleared in releaseResources.
     */
    public static MainActivity instance = null;
    /**
     * Explanation dialog from checkPhoneStatePermission; stays null when no dialog was needed,
     * which releaseResources checks for.
     */
    public Dialog permissionDialog;

    /**
     * 动态检查权限
     * 需要动态请求READ_PHONE_STATE权限
     */
    public final void checkPhoneStatePermission() {
        boolean granted = AndPermission.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
        // The dialog appears only when the stored "read_phone" flag is false and the permission is
        // not yet granted; the flag defaults to false, so a first start without the permission
        // sees it.
        if (!(Boolean) SpUtils.get(this, "read_phone", false) && !granted) {
            permissionDialog = new Dialog(this, R.style.a_dialog_permission_style);
            View view = View.inflate(this, R.layout.a_dialog_phone_state, null);
            // confirm button of the prompt dialog
            view.findViewById(R.id.a_permission_ok).setOnClickListener(v -> {
                permissionDialog.dismiss();
                // The flag is stored before requesting, so the dialog is not shown again even if
                // the user then denies the system prompt.
                SpUtils.put(MainActivity.this, "read_phone", true);
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.READ_PHONE_STATE)
                        .start();
            });
            permissionDialog.setContentView(view);
            // Outside touches and the back key cannot close the dialog; the confirm button is the
            // only way out.
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(false);
            permissionDialog.show();
            Window window = permissionDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Fixed 300 dp width converted to pixels, e.g. 900 px on a density-3 screen; the
            // height follows the content.
            layoutParams.width = ConvertUtils.dp2px(300.0F);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_main;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Every lifecycle stage is traced; onResume alone is traced after super and passes false
        // as the last argument.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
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
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    /**
     * 底部按钮切换效果
     */
    public void selectTab(int position) {
        // All four icons are reset first so exactly one is lit afterwards; a position outside 0–3
        // leaves them all off.
        mIvHome.setImageResource(R.mipmap.a_tab_home_off);
        mIvGroup.setImageResource(R.mipmap.a_tab_group_off);
        mIvService.setImageResource(R.mipmap.a_tab_service_off);
        mIvMine.setImageResource(R.mipmap.a_tab_mine_off);
        // false jumps straight to the page without the scroll animation.
        mViewPager.setCurrentItem(position, false);
        switch (position) {
            case 0:
                mIvHome.setImageResource(R.mipmap.a_tab_home_on);
                break;
            case 1:
                mIvGroup.setImageResource(R.mipmap.a_tab_group_on);
                break;
            case 2:
                mIvService.setImageResource(R.mipmap.a_tab_service_on);
                break;
            case 3:
                mIvMine.setImageResource(R.mipmap.a_tab_mine_on);
                break;
        }
    }

    @Override
    public void initViews() {
        // Registered before the adapter is set, so swipes reach onPageSelected and keep icons and
        // currentTab in step.
        mViewPager.addOnPageChangeListener(this);
        // The list is built only when null; releaseResources nulls it, so a later initViews
        // creates fresh fragments. The add order fixes the tab positions 0–3 that selectTab and
        // onClick use.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new HomeFragment());
            fragments.add(new GroupFragment());
            fragments.add(new ServiceFragment());
            fragments.add(new MineFragment());
        }
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (4), so every fragment stays created while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setViewTouchMode(true);
        instance = this;
        checkPhoneStatePermission();
    }

    @Override
    public void releaseResources() {
        // Dismissing a dialog that is still showing keeps it from outliving the activity window.
        if (permissionDialog != null && permissionDialog.isShowing())
            permissionDialog.dismiss();
        if (instance != null) {
            instance = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    /**
     * No ids are given here; the four tab layouts are wired to this method in
     * MainActivity_ViewBinding.
     */
    @OnClick 
    public void onClick(View v) {
        // Each tab layout maps to its pager index; any other id is ignored.
        switch (v.getId()) {
            case R.id.a_main_tab_home: // mLlHome
                selectTab(0);
                break;
            case R.id.a_main_tab_group: // mLlGroup
                selectTab(1);
                break;
            case R.id.a_main_tab_service: // mLlService
                selectTab(2);
                break;
            case R.id.a_main_tab_mine: // mLlMine
                selectTab(3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        // currentTab is written only here, so tab clicks update it through the pager's page-change
        // callback rather than directly.
        currentTab = position;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is handled, and it is consumed (true) on every branch, so
        // super never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentTab == 0) {
                // E.g. a press at t=10000 with last=0 gives 10000 > 2000, so the hint shows and
                // last becomes 10000; a press at t=11500 gives 1500, so the activity finishes. A
                // gap of exactly 2000 also finishes.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    toast("再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            } else {
                // From any other tab, back returns to the home tab instead of leaving.
                selectTab(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
