// Stand-in for the Umeng APM launch-trace SDK (closed, not runnable here): LaunchManager.onTracePage
// only writes the trace point to the log.
package com.efs.sdk.launch;

import android.app.Activity;
import android.util.Log;

public class LaunchManager {

    public static void onTracePage(Activity activity, String point, boolean isMainPage) {
        Log.v("LaunchManager", activity.getClass().getSimpleName() + " " + point + " main=" + isMainPage);
    }
}
