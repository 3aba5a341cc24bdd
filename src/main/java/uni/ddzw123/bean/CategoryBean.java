package uni.ddzw123.bean;

/**
 * Zone header entry. set_img and img are separate fields, though the sample uses the same image
 * for both.
 */
public class CategoryBean
{
    /**
     * set_img : http://www.shop.example/storage/images/2021-11-30/bThQJMMX8ZSGj4kWuT8MpmfSqJ6DCWAkyTw4VeDV.png
     * landscape_id : 1
     * set_id : 1
     * img : http://www.shop.example/storage/images/2021-11-30/bThQJMMX8ZSGj4kWuT8MpmfSqJ6DCWAkyTw4VeDV.png
     * category_waterfall_id : 1
     * set_title : 专区标题
     * title : 专区介绍标题
     */
    public String set_img;
    public int landscape_id;
    public int set_id;
    public String img;
    public int category_waterfall_id;
    public String set_title;
    public String title;
}
