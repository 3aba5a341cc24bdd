/*
 * Reads the device model and Android release string from Build and the ANDROID_ID from secure
 * settings, straight from the platform on every call.
 */
package uni.ddzw123.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息
 */
public class SysUtil {

    //手机型号，如 "Pixel 5"
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    //系统版本，如 "11"
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //ANDROID_ID，取不到时为 ""
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
