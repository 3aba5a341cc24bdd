/*
 * Response for service content: data.data is a list of groups, each with a level, title, icon and
 * a list of items that have a level, title and content.
 */
package uni.ddzw123.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceDataBean {
    /**
     * state : 1
     * data : {"data":[{"level":1,"title":"标题","icon":"http://xxxxxx.png","list":[{"level":1,"title":"标题","content":"内容"}]}]}
     * msg : 成功
     */
    public int state;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * level : 1
         * title : 标题
         * icon : http://xxxxxx.png
         * list : [{"level":1,"title":"标题","content":"内容"}]
         */
        public List<DataBeanX> data;

        /**
         * Only the group and item classes implement Serializable, so a group can be passed on its
         * own through Serializable extras while the outer wrappers cannot.
         */
        public static class DataBeanX implements Serializable {
            public int level;
            public String title;
            public String icon;
            public List<ListBean> list;

            public static class ListBean implements Serializable {
                /**
                 * level : 1
                 * title : 标题
                 * content : 内容
                 */
                public int level;
                public String title;
                public String content;
            }
        }
    }
}
