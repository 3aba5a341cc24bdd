package uni.ddzw123;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import d.a.a.a.c_2;
import d.a.a.a.n;
import d.f.b.l;

import h.a.d.CustomImageLoader;
import h.a.k.AppUtils;
import h.a.k.LogUtils;
import h.a.k.SdkInitializer;

import uni.ddzw123.view.MainActivity;

/**
 * Application subclass. onCreate sets appContext before initSdk, because initSdk hands appContext
 * to Unicorn.config and to the image loader.
 */
public class MainApplication extends Application {

    static {
        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs when a SmartRefreshLayout needs its default header. It sets that layout's
            // colours before returning the header.
            layout.a(2131034178, android.R.color.white);
            return new MaterialHeader(context);
        });

        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            classicsFooter.t(20f);
            return classicsFooter;
        });
    }


    public Context appContext;
    public StatusBarNotificationConfig notificationConfig;
    /**
     * Static so the options built last in createYsfOptions can be reached without an instance. It
     * is null until createYsfOptions runs.
     */
    public static YSFOptions ysfOptions;

    //初始化第三方sdk
    public void initThirdPartySdks() {
        // 友盟-隐私政策授权接口
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);

        //极光认证sdk
        JVerificationInterface.init(this);
        // The same c_2.a() flag drives this debug mode, LogUtils.debug and the UMConfigure log
        // switch in initSdk, so all three turn on or off together.
        JVerificationInterface.setDebugMode(c_2.a());

        //七鱼-初始化
        Unicorn.initSdk();

        UMConfigure.setProcessEvent(true);
    }

    /**
     * Must run after appContext is assigned, since Unicorn.config and CustomImageLoader receive
     * it.
     */
    public final void initSdk() {
        l.a(this);

        //Log日志
        LogUtils.debug = c_2.a();

        //七鱼-初始化
        Unicorn.config(appContext, "YOUR_QIYU_APP_KEY", createYsfOptions(), new CustomImageLoader(appContext));
        ClassicsFooter.C = "";

        //友盟统计Log打印
        UMConfigure.setLogEnabled(c_2.a());
        // preInit runs on every launch. The full SdkInitializer.init below is skipped on the first
        // launch.
        SdkInitializer.preInit(this);
        //友盟统计的自动模式模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        if (!AppUtils.isFirstLaunch(this)) {
            //在主进城初始化
            if (UMUtils.isMainProgress(this)) {
                // In the main process init runs on a new thread so onCreate returns without
                // waiting. In other processes it runs inline, before onCreate returns.
                new Thread(() -> SdkInitializer.init(getApplicationContext())).start();
            } else {
                SdkInitializer.init(getApplicationContext());
            }
        }
    }

    /**
     * The notificationConfig field, options.statusBarNotificationConfig and the static ysfOptions
     * all point at the same objects. A later setNotificationEntrance therefore changes the config
     * held in these options.
     */
    public final YSFOptions createYsfOptions() {
        YSFOptions options = new YSFOptions();
        options.isDefaultLoadMsg = false;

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
        // notificationConfig stays null until createYsfOptions has run, and until then this call
        // does nothing.
        if (notificationConfig != null) {
            notificationConfig.notificationEntrance = notificationEntrance;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before initSdk, which reads appContext.
        appContext = getApplicationContext();

        n.b(this);

        //sdk初始化
        initSdk();
    }
}
