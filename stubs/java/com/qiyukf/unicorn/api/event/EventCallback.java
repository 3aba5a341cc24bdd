// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): callback handed to an
// UnicornEventBase (the app calls none of its members).
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
}
