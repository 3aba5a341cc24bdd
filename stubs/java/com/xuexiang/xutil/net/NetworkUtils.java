// Stand-in for XUtil's NetworkUtils (library not served by any registry reached here): asks the
// ConnectivityManager whether the active network is connected.
package com.xuexiang.xutil.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xuexiang.xutil.XUtil;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) XUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
