// Stand-in for XUtil's BarUtils (library not served by any registry reached here): status bar height
// from the platform dimen, action bar height from the activity theme's actionBarSize.
package com.xuexiang.xutil.display;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

import com.xuexiang.xutil.XUtil;

public final class BarUtils {

    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        Resources res = XUtil.getContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getActionBarHeight(Activity activity) {
        TypedValue tv = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
