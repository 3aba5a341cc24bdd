// Stand-in for the Tencent X5 (TBS) SDK (closed, not runnable here): QbSdk. No X5 core can be loaded
// or installed here: canLoadX5 is false, the core version 0, and an install reports failure, so the
// app keeps the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class QbSdk {
    /** Install result code for "core not installed". 200 would mean success. */
    public static final int INSTALL_FAILED = 232;

    private static volatile TbsListener listener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static boolean canLoadX5(Context context) {
        return false;
    }

    public static int getTbsVersion(Context context) {
        return 0;
    }

    public static void setTbsListener(TbsListener tbsListener) {
        listener = tbsListener;
    }

    public static void installLocalTbsCore(Context context, int version, String apkPath) {
        final TbsListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onInstallFinish(INSTALL_FAILED));
        }
    }

    public static void initTbsSettings(Map<String, Object> map) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    public static void setDownloadWithoutWifi(boolean enable) {
    }

    public static void setCoreMinVersion(int version) {
    }
}
