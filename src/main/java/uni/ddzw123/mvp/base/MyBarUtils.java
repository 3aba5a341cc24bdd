package uni.ddzw123.mvp.base;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar helpers for the base screens, backed by BarUtils.
 */
public class MyBarUtils {

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    /**
     * True gives dark status bar icons for a light background, false light icons.
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        BarUtils.setStatusBarLightMode(activity, isLightMode);
    }
}
