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

    @BindView(2131231226)
    public ViewPagerCompat mViewPager;

    @BindView(2131231223)
    public LinearLayout mLlHome;

    @BindView(2131231222)
    public LinearLayout mLlGroup;

    @BindView(2131231225)
    public LinearLayout mLlService;

    @BindView(2131231224)
    public LinearLayout mLlMine;

    @BindView(2131231228)
    public TextView mTvHome;

    @BindView(2131231227)
    public TextView mTvGroup;

    @BindView(2131231230)
    public TextView mTvService;

    @BindView(2131231229)
    public TextView mTvMine;

    @BindView(2131231219)
    public ImageView mIvHome;

    @BindView(2131231218)
    public ImageView mIvGroup;

    @BindView(2131231221)
    public ImageView mIvService;

    @BindView(2131231220)
    public ImageView mIvMine;

    public MainPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    public int currentTab = 0;
    public long lastBackPressTime = 0L;
    public static MainActivity instance = null;
    public Dialog permissionDialog;

    /**
     * 动态检查权限
     * 需要动态请求READ_PHONE_STATE权限
     */
    public final void checkPhoneStatePermission() {
        boolean granted = AndPermission.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
        // The prompt appears only while the "read_phone" flag is unset and the permission is not
        // granted. The confirm button sets the flag, so the prompt shows at most once, even if the
        // user then denies the system request.
        if (!(Boolean) SpUtils.get(this, "read_phone", false) && !granted) {
            permissionDialog = new Dialog(this, 2131755727);
            View view = View.inflate(this, 2131427488, null);
            // confirm button of the prompt dialog
            view.findViewById(2131231173).setOnClickListener(v -> {
                permissionDialog.dismiss();
                // The flag is saved before the runtime request starts, so later launches skip this
                // dialog whatever the user answers.
                SpUtils.put(MainActivity.this, "read_phone", true);
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.READ_PHONE_STATE)
                        .start();
            });
            permissionDialog.setContentView(view);
            // Neither an outside touch nor the back key closes the dialog. The confirm button is
            // the only way out.
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.setCancelable(false);
            permissionDialog.show();
            // The window is sized after show(): 300 dp converted to pixels for the width, with the
            // height wrapping the content.
            Window window = permissionDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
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
        return 2131427361;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // In onCreate, onStart, onRestart and onStop the trace call runs before super; onResume
        // traces after super.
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
        // Every icon is first reset to its unselected image, then only the chosen one is switched.
        // A position outside 0 to 3 still moves the pager but leaves every icon unselected.
        mIvHome.setImageResource(2131492919);
        mIvGroup.setImageResource(2131492917);
        mIvService.setImageResource(2131492923);
        mIvMine.setImageResource(2131492921);
        // Tab taps only reach currentTab through this call. When the item changes, ViewPager calls
        // onPageSelected, which updates currentTab. The nested selectTab targets the same item, so
        // it does not call onPageSelected again.
        mViewPager.setCurrentItem(position, false);
        switch (position) {
            case 0:
                mIvHome.setImageResource(2131492918);
                break;
            case 1:
                mIvGroup.setImageResource(2131492916);
                break;
            case 2:
                mIvService.setImageResource(2131492922);
                break;
            case 3:
                mIvMine.setImageResource(2131492920);
                break;
        }
    }

    @Override
    public void initViews() {
        mViewPager.addOnPageChangeListener(this);
        // The fragment list is built only once. releaseResources clears it and sets it to null, so
        // a later initViews builds a fresh set.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new HomeFragment());
            fragments.add(new GroupFragment());
            fragments.add(new ServiceFragment());
            fragments.add(new MineFragment());
        }
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count (4), which keeps every tab's fragment alive
        // while switching between them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setViewTouchMode(true);
        // This static reference is set for the activity that ran initViews last and is cleared in
        // releaseResources.
        instance = this;
        checkPhoneStatePermission();
    }

    @Override
    public void releaseResources() {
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
     * The click wiring for the four tab layouts is done in MainActivity_ViewBinding; this method
     * only maps the view id to a tab index.
     */
    @OnClick 
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131231223: // mLlHome
                selectTab(0);
                break;
            case 2131231222: // mLlGroup
                selectTab(1);
                break;
            case 2131231225: // mLlService
                selectTab(2);
                break;
            case 2131231224: // mLlMine
                selectTab(3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        selectTab(arg0);
        currentTab = arg0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on any tab other than home returns to the home tab. On home, a second press within
        // 2000 ms exits. Example: a press at 0 ms shows the toast, a press at 1500 ms finishes,
        // but a press at 2500 ms shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentTab == 0) {
                // lastBackPressTime starts at 0, so the first press always shows the toast.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    toast("再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            } else {
                selectTab(0);
            }
            // Consuming the event stops the default back handling from closing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
