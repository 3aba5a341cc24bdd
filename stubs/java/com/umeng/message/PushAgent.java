// Stand-in for the Umeng push SDK (closed, not runnable here): PushAgent. register() makes and keeps a
// device token of its own (no push server exists here); aliases, tags and the notify switch are kept
// in the SharedPreferences file "umeng_push_stand_in". Test/start-command hooks: deliver(UMessage)
// hands a message to the app's UmengMessageHandler, click(UMessage) to its click handler.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MessageNotifyApi notifyApi;
    private final TagManager tagManager;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = this.context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        notifyApi = new MessageNotifyApi(prefs);
        tagManager = new TagManager(prefs);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
        prefs.edit().putLong("last_start", System.currentTimeMillis()).apply();
    }

    /** Answers onSuccess on the main thread with this device's token, made on first use. */
    public void register(UPushRegisterCallback callback) {
        String token;
        synchronized (this) {
            token = prefs.getString("device_token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "")
                        + Long.toHexString(System.currentTimeMillis());
                prefs.edit().putString("device_token", token).apply();
            }
        }
        final String t = token;
        main.post(() -> callback.onSuccess(t));
    }

    /** The token made by register(), or "" before the first register(). */
    public String getRegistrationId() {
        return prefs.getString("device_token", "");
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Name for the app's notification channel: the application label. */
    public String getNotificationChannelName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public MessageNotifyApi getMessageNotifyApi() {
        return notifyApi;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        aliasChange(callback, "alias_" + type, alias, false);
    }

    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        aliasChange(callback, "alias_" + type, alias, true);
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        aliasChange(callback, "alias_" + type, alias, null);
    }

    /** replace: true = set, false = add (fails if the type has another alias), null = delete. */
    private synchronized void aliasChange(UPushAliasCallback callback, String key, String alias, Boolean replace) {
        String old = prefs.getString(key, null);
        boolean ok;
        String msg;
        if (alias == null || alias.isEmpty()) {
            ok = false;
            msg = "alias is empty";
        } else if (replace == null) {
            ok = alias.equals(old);
            msg = ok ? "deleted" : "alias not set";
            if (ok) prefs.edit().remove(key).apply();
        } else if (!replace && old != null && !old.equals(alias)) {
            ok = false;
            msg = "type already has alias " + old;
        } else {
            ok = true;
            msg = "ok";
            prefs.edit().putString(key, alias).apply();
        }
        final boolean success = ok;
        final String message = msg;
        main.post(() -> callback.onMessage(success, message));
    }

    /** Test/start-command hook: a message arrives; custom messages go to dealWithCustomMessage. */
    public void deliver(UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            messageHandler.dealWithCustomMessage(context, msg);
        } else {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
    }

    /** Test/start-command hook: the user taps the message's notification. */
    public void click(UMessage msg) {
        String action = msg.after_open == null ? "" : msg.after_open;
        switch (action) {
            case "go_app":
                clickHandler.launchApp(context, msg);
                break;
            case "go_url":
                clickHandler.openUrl(context, msg);
                break;
            case "go_activity":
                clickHandler.openActivity(context, msg);
                break;
            default:
                clickHandler.dismissNotification(context, msg);
                break;
        }
    }
}
