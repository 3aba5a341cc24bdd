/*
 * Protocol response with a title and content; both classes implement Serializable, so the whole
 * object can go into Serializable extras.
 */
package uni.ddzw123.bean;

import java.io.Serializable;

public class ProtocolBean implements Serializable {
    /**
     * data : {"title":"...","content":"示例商城..."}
     * msg : 成功
     * state : 1
     */
    public DataBean data;
    public String msg;
    public int state;

    public static class DataBean implements Serializable {
        /**
         * title : ...
         * content : 示例商城...
         */
        public String title;
        public String content;
    }
}
