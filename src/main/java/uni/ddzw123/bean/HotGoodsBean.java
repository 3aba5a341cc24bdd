/*
 * Response for hot goods: data.list holds goods cards as the shared ListBean, each with image,
 * name, rent text, term, address and tags.
 */
package uni.ddzw123.bean;

import java.util.List;

public class HotGoodsBean
{

    /**
     * data : {"list":[{"goods_img":"http://www.shop.example/storage/images/2021-11-30/bThQJMMX8ZSGj4kWuT8MpmfSqJ6DCWAkyTw4VeDV.png","lease_term":1,"cate_id":1,"tags":["标签"],"address":"广州","goods_id":1,"goods_name":"商品名称","day_lease_rent":"1.00"}]}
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
