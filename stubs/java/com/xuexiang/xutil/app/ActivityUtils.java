// Stand-in for XUtil's ActivityUtils (library not served by any registry reached here): starts
// activities from any context; from a non-activity context FLAG_ACTIVITY_NEW_TASK is added.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Starts the given activity class from the application context. */
    public static void startActivity(Class<? extends Activity> cls) {
        Context context = XUtil.getContext();
        startActivity(context, new Intent(context, cls));
    }

    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
