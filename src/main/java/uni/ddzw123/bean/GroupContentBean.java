/*
 * Response for group content: data.list is typed with the package-level ListBean, the same element
 * type the hot-goods and waterfall responses use.
 */
package uni.ddzw123.bean;

import java.util.List;

public class GroupContentBean
{
    /**
     * data : {"list":[{"group_type":3,"group_id":1,"name":"团体购片,请大家积极参与啊","group_desc":"描述","total_num":5,"actual_num":1,"status":1},{"group_type":3,"group_id":2,"name":"清单标题","group_desc":"描述","total_num":5,"actual_num":1,"status":1},{"group_type":4,"group_id":3,"name":"1222222","group_desc":"描述","total_num":12,"actual_num":2,"status":1},{"group_type":1,"group_id":4,"name":"团购商品","group_desc":"团购商品描述","total_num":4,"actual_num":1,"status":1},{"group_type":2,"group_id":5,"name":"团购活动","group_desc":"团购活动描述","total_num":4,"actual_num":1,"status":0}]}
     * state : 1
     * msg : 成功
     */
    public DataBean data;
    public int state;
    public String msg;

    public static class DataBean
    {
        public List<ListBean> list;
    }
}
