/*
 * Title and message pair, fixed at construction because there are no setters.
 */
package uni.ddzw123.mvp.model;

/**
 * 常见问题：标题与内容
 */
public class MsgBean {
    private String title;
    private String msg;

    public MsgBean(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
