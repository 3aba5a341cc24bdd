// Stand-in for the Umeng Meizu vendor push channel (closed, not runnable here): no vendor channel
// exists here, so register only logs that it was asked.
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "vendor push channel not available");
    }
}
