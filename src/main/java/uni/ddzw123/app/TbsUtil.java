/*
 * Makes sure a usable browser core is present. When QbSdk cannot load one, or the installed
 * version is below X5_VERSION, it copies the core package from assets into the TBS folder and then
 * applies loader settings. If a core still cannot load, it registers a logging listener and asks
 * QbSdk to install the copied file. The copy must finish before installLocalTbsCore, which reads
 * the same path.
 */
package uni.ddzw123.app;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

import uni.ddzw123.myapp.MyApp;

public class TbsUtil {

    private static final String TAG = "TbsUtil";

    private static final int X5_VERSION = 46007;


    /**
     * x5内核初始化
     */
    public static void installX5() {
        // For example, an installed version of 45912 is below 46007, so the asset is copied again
        // even when a core can load.
        if (!QbSdk.canLoadX5(MyApp.getApp()) || QbSdk.getTbsVersion(MyApp.getApp()) < X5_VERSION) {
            Log.e(TAG, "copyAssets_" + "046007_x5.tbs.apk");
            FileUtils.copyAssets(MyApp.getApp(), "046007_x5.tbs.apk", FileUtils.getTBSFileDir(MyApp.getApp()).getPath() + "/" + "046007_x5.tbs.apk");
        }
        // Settings are applied on every call, before the second canLoadX5 check.
        configX5();
        if (QbSdk.canLoadX5(MyApp.getApp())) {
            Log.e(TAG, "x5内核已经安装");
            return;
        }
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadProgress(int i) {
                Log.e(TAG, "onDownloadProgress: " + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.e(TAG, "onInstallFinish: " + i);
                Log.e(TAG, "tbsVersion: " + QbSdk.getTbsVersion(MyApp.getApp()));
            }

            @Override
            public void onDownloadFinish(int i) {
                Log.e(TAG, "onDownloadFinish: " + i);
            }
        });
        //安装拷贝到本地的内核文件
        Log.e(TAG, "installLocalTbsCore:" + "/" + "046007_x5.tbs.apk");
        // Passes X5_VERSION as the version of the file copied above, so the asset name and the
        // constant must stay in step.
        QbSdk.installLocalTbsCore(MyApp.getApp(), X5_VERSION, FileUtils.getTBSFileDir(MyApp.getApp()).getPath() + "/" + "046007_x5.tbs.apk");
    }

    private static void configX5() {
        HashMap<String, Object> map = new HashMap<>(2);
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }
}
