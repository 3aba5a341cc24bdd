package uni.ddzw123.bean;

import java.util.List;

/**
 * Same fields as ListBean. day_lease_rent is a decimal string such as "1.00".
 */
public class GoodsBean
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
    /**
     * tags is a list of strings. In the sample it has one entry.
     */
    public List<String> tags;
}
