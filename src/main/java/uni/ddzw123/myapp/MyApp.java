/*
 * Application entry point that sets up global libraries and SDKs. A static block registers default
 * refresh header and footer creators; onCreate stores the singleton, initializes utility, MMKV,
 * OpenInstall and picture-selector support, then calls initSdk, which sets logging, configures
 * Unicorn with options from createYsfOptions, and sets up analytics and PushHelper. The remaining
 * SDK start-up lives in init and initThirdPartySdks, which onCreate does not call.
 */
package uni.ddzw123.myapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.LogUtils;
import com.fm.openinstall.OpenInstall;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.xuexiang.xutil.XUtil;

import h.a.d.CustomImageLoader;

import uni.ddzw123.R;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.utils.PushHelper;
import uni.ddzw123.utils.photos.PictureSelectorEngineImp;

public class MyApp extends Application implements IApp {

    static {
        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.a_refresh_primary, android.R.color.white);
            return new MaterialHeader(context);
        });

        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            classicsFooter.setTextSizeTitle(20f);
            return classicsFooter;
        });
    }


    /**
     * Set in onCreate; getApp returns null before that.
     */
    private static MyApp app;

    public static MyApp getApp() {
        return app;
    }

    public Context appContext;
    public StatusBarNotificationConfig notificationConfig;
    /**
     * Static copy of the options built in createYsfOptions, readable without a MyApp instance.
     */
    public static YSFOptions ysfOptions;

    /**
     * The privacy-gated SDK start, run once the user has agreed (the older splash,
     * uni.ddzw123.view.WelcomeActivity).
     */
    public void init() {
        initThirdPartySdks();
    }

    //初始化第三方sdk
    public void initThirdPartySdks() {
        // 友盟-隐私政策授权接口
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);

        //极光认证sdk
        JVerificationInterface.init(this);
        // The same isDebug() flag drives this debug mode, the LogUtils switch and the UMConfigure log
        // switch in initSdk, so all three turn on or off together.
        JVerificationInterface.setDebugMode(isDebug());

        //七鱼-初始化
        Unicorn.initSdk();

        UMConfigure.setProcessEvent(true);
    }

    public final void initSdk() {
        //Log日志
        LogUtils.getConfig().setLogSwitch(isDebug());

        //七鱼-初始化
        Unicorn.config(appContext, "YOUR_QIYU_APP_KEY", createYsfOptions(), new CustomImageLoader(appContext));
        // Static field, so the empty string blanks the no-more-data text for every ClassicsFooter.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";

        //友盟统计Log打印
        UMConfigure.setLogEnabled(isDebug());
        // preInit runs on every launch. The full PushHelper.init below is skipped on the first
        // launch.
        PushHelper.preInit(this);
        //友盟统计的自动模式模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // A missing key reads as true, so push init is skipped until something stores false for
        // app_first_open.
        if (!MMKV.defaultMMKV().getBoolean("app_first_open", true)) {
            //在主进城初始化
            if (UMUtils.isMainProgress(this)) {
                // In the main process push init runs on a new background thread so startup does
                // not wait for it; in other processes it runs inline.
                new Thread(() -> PushHelper.init(getApplicationContext())).start();
            } else {
                PushHelper.init(getApplicationContext());
            }
        }
    }

    public final YSFOptions createYsfOptions() {
        YSFOptions options = new YSFOptions();
        options.isDefaultLoadMsg = false;

        // Kept in a field so setNotificationEntrance can later change the target activity; until
        // this runs, that method does nothing.
        notificationConfig = new StatusBarNotificationConfig();
        notificationConfig.notificationEntrance = MainActivity.class;
        notificationConfig.notificationExtraType = NotificationExtraTypeEnum.MESSAGE;
        notificationConfig.vibrate = false;
        options.statusBarNotificationConfig = notificationConfig;
        ysfOptions = options;
        return options;
    }

    /**
     * 仅仅负责再收到通知的时候更新通知栏点开要跳转的EntranceActivity
     */
    public void setNotificationEntrance(Class<? extends Activity> notificationEntrance) {
        if (notificationConfig != null) {
            notificationConfig.notificationEntrance = notificationEntrance;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        app = this;
        com.blankj.utilcode.util.Utils.init(this);
        // Must run before initSdk, which reads the first-open flag from defaultMMKV.
        MMKV.initialize(this);
        XUtil.init(this);
        OpenInstall.init(this);
        PictureAppMaster.getInstance().setApp(this);

        //sdk初始化
        initSdk();
    }

    private boolean isDebug() {
        // True for builds marked debuggable, which switches SDK logging on.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // Returns a new engine instance on each call.
        return new PictureSelectorEngineImp();
    }
}
