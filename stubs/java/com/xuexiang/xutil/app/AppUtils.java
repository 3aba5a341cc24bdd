// Stand-in for XUtil's AppUtils (library not served by any registry reached here): reads this app's
// version name from the PackageManager.
package com.xuexiang.xutil.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xuexiang.xutil.XUtil;

public final class AppUtils {

    private AppUtils() {
    }

    /** versionName of the running package, or "" when it cannot be read. */
    public static String getAppVersionName() {
        Context context = XUtil.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
