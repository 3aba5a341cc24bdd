// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): unread message count observer.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
