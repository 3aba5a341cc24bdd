/*
 * Checks and requests runtime permissions and puts a one-time, in-app consent dialog in front of
 * location access. The consent dialog's answer is stored in the default MMKV store, so it survives
 * restarts. requestPermission makes the system request and reports whether everything asked for is
 * held. doLocationOnce takes a single fix through LocationService. The notification helpers check
 * whether notifications are on and open the system page where they can be turned on.
 */
package uni.ddzw123.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.mmkv.MMKV;

import java.util.List;

import uni.ddzw123.mvp.model.PermissionState;
import uni.ddzw123.service.LocationService;
import uni.ddzw123.utils.dialog.PermissionDialog;

/**
 * 权限工具：系统权限状态与申请，以及申请定位前的用户同意弹窗（同意或拒绝都记在 MMKV 里）。
 */
public class PermissionUtils {

    /**
     * Both fine and coarse location; hasLocPermission needs both held, not just one.
     */
    public static final String[] LOC_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Two independent flags: agreeing never clears a refusal and nothing here resets either, so
     * each stays true once written.
     */
    private static final String KEY_USER_GRANTED = "permission_user_granted";
    private static final String KEY_USER_REFUSED = "permission_user_refused";

    public static boolean hasLocPermission(Context context) {
        return getPermissionState(context, LOC_PERMISSIONS) == PermissionState.GRANTED;
    }

    /**
     * GRANTED only when every given permission is held.
     */
    public static PermissionState getPermissionState(Context context, String... permissions) {
        // Stops at the first permission not held; an empty array skips the loop and yields
        // GRANTED.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return PermissionState.DENIED;
            }
        }
        return PermissionState.GRANTED;
    }

    //用户是否在同意弹窗中同意过
    public static boolean isUserGranted() {
        return MMKV.defaultMMKV().getBoolean(KEY_USER_GRANTED, false);
    }

    //用户没有拒绝过同意弹窗时才能再弹
    public static boolean canShowUserGrantedDialog() {
        return !MMKV.defaultMMKV().getBoolean(KEY_USER_REFUSED, false);
    }

    /**
     * The result hears only an agreement; a refusal is recorded, and the dialog is not offered
     * again.
     */
    public static void showUserGrantedDialog(Context context, IUserGrantedResult result) {
        PermissionDialog dialog = new PermissionDialog(context);
        // The dialog is shown before its texts are set, which works because PermissionDialog finds
        // its views in its constructor.
        dialog.show();
        dialog.setTipTitle("使用定位权限")
                .setTipMessage("为了向您推荐附近的商家，需要获取您的位置信息");
        dialog.setTipClickListener(new PermissionDialog.PermissionClickListener() {
            @Override
            public void clickSure() {
                MMKV.defaultMMKV().putBoolean(KEY_USER_GRANTED, true);
                if (result != null) {
                    // Always passes true; the dialog has already dismissed itself before this
                    // runs.
                    result.onUserGranted(true);
                }
            }

            @Override
            public void clickCancel() {
                // No callback on refusal, and from now on canShowUserGrantedDialog returns false.
                MMKV.defaultMMKV().putBoolean(KEY_USER_REFUSED, true);
            }
        });
    }

    /**
     * Asks the system for the permissions; the result (may be null) hears whether all are held.
     */
    public static void requestPermission(Context context, ISysPermissionResult result, String... permissions) {
        // Without an Activity no system request is made; the result just hears whether the
        // permissions are already held.
        if (!(context instanceof Activity)) {
            if (result != null) {
                result.onResult(getPermissionState(context, permissions) == PermissionState.GRANTED);
            }
            return;
        }
        XXPermissions.with((Activity) context).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // Reports only when every requested permission was granted; a partial grant
                // reports nothing here.
                if (all && result != null) {
                    result.onResult(true);
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                if (result != null) {
                    result.onResult(false);
                }
            }
        });
    }

    /**
     * One location fix; the listener hears only a successful one.
     */
    public static void doLocationOnce(AMapLocationListener listener) {
        LocationService.start(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Stops after the first callback, success or not, so a failed fix ends the request
                // and the listener hears nothing.
                LocationService.stop(this);
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // listener is called without a null check, so it must not be null.
                    listener.onLocationChanged(aMapLocation);
                }
            }
        });
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettingsForApp(Context context) {
        Intent intent;
        // From Android 8 (API 26) the app's own notification settings page is opened; older
        // versions open the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no settings screen matches, the error is only logged and the caller is not told.
            e.printStackTrace();
        }
    }
}
