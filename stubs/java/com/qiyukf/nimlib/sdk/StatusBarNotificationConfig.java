// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): status-bar notification
// settings kept in YSFOptions.
package com.qiyukf.nimlib.sdk;

import android.app.Activity;

import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public NotificationExtraTypeEnum notificationExtraType;
    public boolean vibrate = true;
}
