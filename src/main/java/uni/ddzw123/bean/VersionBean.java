/*
 * Holds a response with a numeric state, a message and a nested DataBean of pop-up, update-type,
 * version and link fields.
 */
package uni.ddzw123.bean;

public class VersionBean {

    public int state;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public int is_pop;
        public String pop_title;
        public String pop_content;
        public String pop_btn_img;
        public String pop_bg_img;
        public int update_type;
        public String version;
        public String link;
    }
}
