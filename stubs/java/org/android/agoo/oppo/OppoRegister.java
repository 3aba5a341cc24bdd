// Stand-in for the Umeng OPPO vendor push channel (closed, not runnable here): no vendor channel
// exists here, so register only logs that it was asked.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "vendor push channel not available");
    }
}
