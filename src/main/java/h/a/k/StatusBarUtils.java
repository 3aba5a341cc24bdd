/*
 * Sets or clears the light-status-bar flag on the window's decor view, so the icons turn dark or
 * light. It does nothing below API 23, where the flag does not exist.
 */
package h.a.k;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark (light-bar) or light status-bar icons.
 */
public class StatusBarUtils {

    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags first so that only the light-bar bit changes and the others stay
        // as they were.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
