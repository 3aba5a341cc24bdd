// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): Unicorn. No chat service
// exists here: openServiceActivity opens ServiceStubActivity, which shows the source and the user
// info last given. Test hook: setUnreadCount(int) marks messages as arrived and tells the listeners.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Unicorn {
    private static final List<UnreadCountChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile YSFUserInfo userInfo;
    private static volatile IMMessage lastMessage;
    private static volatile long lastMessageTime;
    private static volatile int unreadCount;

    /** A message that arrived; the app reads no member of it. */
    private static final class ArrivedMessage implements IMMessage {
    }

    public static boolean initSdk() {
        return true;
    }

    public static boolean config(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceStubActivity.class);
        intent.putExtra(ServiceStubActivity.EXTRA_TITLE, title);
        intent.putExtra(ServiceStubActivity.EXTRA_SOURCE_TITLE, source == null ? null : source.title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** The user info last given by setUserInfo, or null. */
    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }

    public static IMMessage queryLastMessage() {
        return lastMessage;
    }

    public static long lastMessageTime() {
        return lastMessageTime;
    }

    public static void clearCache() {
        userInfo = null;
        lastMessage = null;
        lastMessageTime = 0;
        setUnreadCount(0);
    }

    public static void logout() {
        userInfo = null;
        setUnreadCount(0);
    }

    /** Test hook: count unread messages (a count above 0 means a message arrived). */
    public static void setUnreadCount(final int count) {
        if (count > 0 && count != unreadCount) {
            lastMessage = new ArrivedMessage();
            lastMessageTime = System.currentTimeMillis();
        }
        unreadCount = count;
        Runnable notify = () -> {
            for (UnreadCountChangeListener l : listeners) {
                l.onUnreadCountChange(count);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            new Handler(Looper.getMainLooper()).post(notify);
        }
    }
}
