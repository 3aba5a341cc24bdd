// Stand-in for the Umeng Xiaomi vendor push channel (closed, not runnable here): no vendor channel
// exists here, so register only logs that it was asked.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey, boolean checkDevice) {
        Log.i("MiPushRegistar", "vendor push channel not available");
    }
}
