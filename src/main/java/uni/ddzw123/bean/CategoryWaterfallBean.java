/*
 * Response for a category waterfall page: data holds a list of zone headers as CategoryBean and a
 * list of goods as the shared ListBean. The landscape detail response uses the same two-list
 * shape.
 */
package uni.ddzw123.bean;

import java.util.List;

public class CategoryWaterfallBean
{

    /**
     * data : {"category":[{"set_img":"http://www.shop.example/storage/images/2021-11-30/bThQJMMX8ZSGj4kWuT8MpmfSqJ6DCWAkyTw4VeDV.png","landscape_id":1,"set_id":1,"img":"http://www.shop.example/storage/images/2021-11-30/bThQJMMX8ZSGj4kWuT8MpmfSqJ6DCWAkyTw4VeDV.png","category_waterfall_id":1,"set_title":"专区标题","title":"专区介绍标题"}],"list":[{"goods_img":"http://www.shop.example/storage/images/2021-11-30/bThQJMMX8ZSGj4kWuT8MpmfSqJ6DCWAkyTw4VeDV.png","lease_term":1,"cate_id":1,"tags":["标签"],"address":"广州","goods_id":1,"goods_name":"商品名称","day_lease_rent":"1.00"}]}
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
