/*
 * Starts the browser core at app launch. init reads flags from SPUtils preferences and marks the
 * first launch as done. It then configures QbSdk, registers a listener and calls
 * initX5Environment. The listener writes the install outcome back to preferences under
 * X5_INSTALL_STATUS, which the next launch reads. Settings are applied before the listener and the
 * environment call, so they are in place when start-up begins.
 */
package uni.ddzw123.app;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

import uni.ddzw123.myapp.MyApp;

public class X5Utils {
    public static final String TAG = "X5Utils";
    /**
     * Preference keys; renaming one makes flags stored by earlier runs read back as their
     * defaults.
     */
    private static final String X5_FIRST_INIT = "ddzw_x5_key_first_init";
    private static final String X5_INSTALL_STATUS = "ddzw_x5_key_install_status";
    private static final String X5_IS_RESET = "ddzw_x5_key_is_reset";

    public static void init() {
        // A missing key reads as true, so a fresh install or cleared preferences counts as a first
        // launch, and the flag is cleared before setup runs.
        boolean firstInit = SPUtils.getInstance().getBoolean(X5_FIRST_INIT, true);
        if (firstInit) {
            SPUtils.getInstance().put(X5_FIRST_INIT, false);
            initSdk(false);
        } else {
            boolean x5Status = SPUtils.getInstance().getBoolean(X5_INSTALL_STATUS, false);
            boolean x5IsReset = SPUtils.getInstance().getBoolean(X5_IS_RESET, false);
            initSdk((x5Status || x5IsReset) ? false : true);
        }
    }

    private static void initSdk(boolean isReset) {
        config();
        addListener();
    }

    private static void addListener() {
        // Set before initX5Environment so it is already registered when start-up begins.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadProgress(int i) {
                Log.e(TAG, "=========onDownloadProgress" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.e(TAG, "=========onInstallFinish" + i);
                // Only code 200 is stored as a successful install; any other code stores false,
                // which overwrites an earlier true.
                if (i == 200) {
                    SPUtils.getInstance().put(X5_INSTALL_STATUS, true);
                } else {
                    SPUtils.getInstance().put(X5_INSTALL_STATUS, false);
                }
            }

            @Override
            public void onDownloadFinish(int i) {
                Log.e(TAG, "=========onDownloadFinish" + i);
            }
        });
        QbSdk.initX5Environment(MyApp.getApp(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.e(TAG, "X5加载内核完成");
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.e(TAG, "X5加载内核是否成功:" + b);
            }
        });
    }


    private static void config() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Lets QbSdk download a core over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        // Sets the lowest core version the SDK will accept.
        QbSdk.setCoreMinVersion(45912);
    }
}
