// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): where a chat was opened
// from (page uri, title, custom info).
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    public boolean robotFirst;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
