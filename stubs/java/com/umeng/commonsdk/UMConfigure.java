// Stand-in for the Umeng common SDK (closed, not runnable here): UMConfigure, the SDK set-up calls the
// app makes. It keeps only the log switch; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static volatile boolean logEnabled;

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    public static void setProcessEvent(boolean enable) {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appkey, String channel) {
        log("preInit " + appkey);
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        log("init deviceType=" + deviceType);
    }

    /** Logs under the "UMConfigure" tag when setLogEnabled(true) was given. */
    public static void log(String message) {
        if (logEnabled) {
            Log.d("UMConfigure", message);
        }
    }
}
