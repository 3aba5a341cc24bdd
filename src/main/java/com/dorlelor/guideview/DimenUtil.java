/*
 * Converts between px and sp/dp using the display metrics of the application context, rounding
 * each result half up.
 */
package com.dorlelor.guideview;

import android.content.Context;

public class DimenUtil {
    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static  int sp2px(Context context, float spValue) {
        final float fontScale = context.getApplicationContext().getResources()
                .getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10sp at
        // scaledDensity 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getApplicationContext().getResources()
                .getDisplayMetrics().density;
        // For example, 45px at density 2.0 gives 22.5 + 0.5 = 23.0, so 23.
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int dp2px(Context context, float dipValue) {
        final float fontScale = context.getApplicationContext().getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (dipValue * fontScale + 0.5f);
    }


    public static int px2dp(Context context, float pxValue) {
        final float fontScale = context.getApplicationContext().getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
