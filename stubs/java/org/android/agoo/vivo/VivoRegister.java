// Stand-in for the Umeng vivo vendor push channel (closed, not runnable here): no vendor channel
// exists here, so register only logs that it was asked.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "vendor push channel not available");
    }
}
