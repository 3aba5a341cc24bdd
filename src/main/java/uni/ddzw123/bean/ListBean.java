package uni.ddzw123.bean;

import java.util.List;

/**
 * Shared goods entry used by CategoryWaterfallBean, HotGoodsBean, LandscapeDetailBean and
 * GroupContentBean. Same fields as GoodsBean.
 */
public class ListBean
{
    /**
     * goods_img : http://www.shop.example/storage/images/2021-11-30/bThQJMMX8ZSGj4kWuT8MpmfSqJ6DCWAkyTw4VeDV.png
     * lease_term : 1
     * cate_id : 1
     * tags : ["标签"]
     * address : 广州
     * goods_id : 1
     * goods_name : 商品名称
     * day_lease_rent : 1.00
     */
    public String goods_img;
    public int lease_term;
    public int cate_id;
    public String address;
    public int goods_id;
    public String goods_name;
    public String day_lease_rent;
    public List<String> tags;
}
