// Stand-in for the Umeng push SDK (closed, not runnable here): the message handler. The base
// dealWithNotificationMessage posts the message through NotificationManager, using getNotification
// or, when that gives null, a plain notification built here.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

import java.util.concurrent.atomic.AtomicInteger;

public class UmengMessageHandler {
    private static final String CHANNEL_ID = "umeng_push";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        PushAgent agent = PushAgent.getInstance(context);
        if (!agent.getMessageNotifyApi().isEnabled()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            notification = buildPlain(context, manager, agent, msg);
        }
        try {
            manager.notify(NEXT_ID.getAndIncrement(), notification);
        } catch (SecurityException e) {
            // notifications not permitted for this app
        }
    }

    /** Base: null, meaning "use the plain notification". */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    /** Small icon for a message's notification: the app's icon. */
    public int getSmallIconId(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }

    /** Base: nothing to show for a custom (silent) message. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    private Notification buildPlain(Context context, NotificationManager manager, PushAgent agent, UMessage msg) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    agent.getNotificationChannelName(), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(getSmallIconId(context, msg))
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
