// Stand-in for the Umeng push SDK (closed, not runnable here): the register() result callback.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
