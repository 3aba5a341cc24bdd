// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): the user shown to service
// staff; data is a JSON string.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
