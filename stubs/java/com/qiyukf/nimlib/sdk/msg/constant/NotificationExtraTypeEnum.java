// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): what a notification click
// carries to the entrance activity.
package com.qiyukf.nimlib.sdk.msg.constant;

public enum NotificationExtraTypeEnum {
    MESSAGE
}
