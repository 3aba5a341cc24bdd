// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): an SDK event the app may handle.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T event, Context context, EventCallback<T> callback);
}
