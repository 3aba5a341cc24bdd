/*
 * Response with order counts: data.list pairs each status code in type with how many orders have
 * it; the sample has four entries, types 1 to 4.
 */
package uni.ddzw123.bean;

import java.util.List;

public class OrderCountBean
{
    /**
     * data : {"list":[{"count":3,"type":1},{"count":15,"type":2},{"count":3,"type":3},{"count":15,"type":4}]}
     * state : 1
     * msg : 成功
     */
    public DataBean data;
    public int state;
    public String msg;

    public static class DataBean
    {
        public List<ListBean> list;

        public static class ListBean
        {
            /**
             * count : 3    数量
             * type : 1     状态码
             */
            public int count;
            public int type;
        }
    }
}
