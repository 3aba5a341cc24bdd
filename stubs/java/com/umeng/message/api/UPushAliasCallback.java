// Stand-in for the Umeng push SDK (closed, not runnable here): the alias call result callback.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
