// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): a chat message (the app
// uses no member of it).
package com.qiyukf.nimlib.sdk.msg.model;

public interface IMMessage {
}
