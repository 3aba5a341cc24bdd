// Stand-in for the JVerification one-key login SDK (closed, not runnable here): no carrier
// verification exists here, so preLogin always answers 6001 "not available", on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JVerificationInterface {
    public static final int CODE_NOT_AVAILABLE = 6001;

    private static volatile boolean debug;
    private static volatile boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        final String message = initialized ? "one-key verification not available here" : "sdk not initialized";
        if (debug) {
            Log.d("JVerification", "preLogin timeout=" + timeout + ": " + message);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_NOT_AVAILABLE, message));
    }
}
