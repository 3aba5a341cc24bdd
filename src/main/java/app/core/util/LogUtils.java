package app.core.util;

import android.util.Log;

/**
 * Log output of the older screens, written only while {@link #debug} is on.
 */
public class LogUtils {
    public static boolean debug = false;
    private static final String TAG = "ddzw";

    public static void d(String message) {
        if (debug) Log.d(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        if (debug) Log.e(tag, String.valueOf(message));
    }

    public static void log(String message) {
        d(message);
    }
}
