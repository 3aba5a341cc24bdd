// Stand-in for the Umeng push SDK (closed, not runnable here): the on/off switch for showing push
// notifications, kept in the push stand-in's SharedPreferences file.
package com.umeng.message;

import android.content.SharedPreferences;

public class MessageNotifyApi {
    private final SharedPreferences prefs;

    MessageNotifyApi(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isEnabled() {
        return prefs.getBoolean("notify_enabled", true);
    }

    public void setEnable(boolean enable) {
        prefs.edit().putBoolean("notify_enabled", enable).apply();
    }
}
