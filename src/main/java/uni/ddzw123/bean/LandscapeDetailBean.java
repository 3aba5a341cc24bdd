/*
 * Response for one landscape zone: data holds the zone's headers as CategoryBean and its goods as
 * ListBean, the same two-list shape as the category waterfall response.
 */
package uni.ddzw123.bean;

import java.util.List;

public class LandscapeDetailBean
{

    /**
     * data : {"category":[{"set_img":"http://www.shop.example/storage/set/2021-11-26/acda656dc64d8dce9c5b4e410287e400.jpg","landscape_id":1,"set_id":1,"img":"http://","category_waterfall_id":1,"set_title":"女神节","title":"优惠多多"}],"list":[{"goods_img":"http://www.shop.example/storage/goods/51/xIg26nsKY2sJB0hlJ12B6pAAXAFkPahzDs9uheXy.png","lease_term":1,"cate_id":14,"tags":[],"address": "无忧","goods_id":30,"goods_name":"剑灵","day_lease_rent":"2.00"} ]}
     * state : 1
     * msg : 成功
     */
    public DataBean data;
    public int state;
    public String msg;

    public static class DataBean
    {
        public List<CategoryBean> category;
        public List<ListBean> list;
    }
}
