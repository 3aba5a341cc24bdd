// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): one chat session.
package com.qiyukf.unicorn.api.pop;

public class Session {
    public final long time;

    public Session(long time) {
        this.time = time;
    }
}
