// Stand-in for the Umeng analytics SDK (closed, not runnable here): MobclickAgent. Page, event and
// sign-in reports are only written to the log (when UMConfigure logging is on); nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static volatile PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onResume(Context context) {
        UMConfigure.log("onResume " + context.getClass().getName() + " mode=" + pageMode);
    }

    public static void onPause(Context context) {
        UMConfigure.log("onPause " + context.getClass().getName());
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        UMConfigure.log("event " + eventId + " " + map);
    }

    public static void onProfileSignIn(String puid) {
        onProfileSignIn("_adhoc", puid);
    }

    public static void onProfileSignIn(String provider, String puid) {
        UMConfigure.log("signIn " + provider + " " + puid);
    }
}
