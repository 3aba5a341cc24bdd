/*
 * Response for hot search terms: data.list is a plain list of keyword strings.
 */
package uni.ddzw123.bean;

import java.util.List;

public class HotSearchBean
{
    /**
     * state : 1
     * data : {"list":["打火机"]}
     * msg : 成功
     */
    public int state;
    public DataBean data;
    public String msg;

    public static class DataBean
    {
        public List<String> list;
    }
}
