// Stand-in for the Umeng Huawei vendor push channel (closed, not runnable here): no vendor channel
// exists here, so register only logs that it was asked.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "vendor push channel not available");
    }
}
