package uni.ddzw123.bean;

/**
 * day_rent_price is a string and may carry text, as in the sample "0试用".
 */
public class BulletinBean
{
    /**
     * day_rent_price : 0试用
     * title : 笔记本电脑-学生专用
     * goods_img : http://www.shop.example/storage/goods/96/5qw0Fh6xx7HPJGOMlEENpASYBG0tz2EnX3LGTrNP.jpg
     * bulletin_id : 293
     * is_need_login : 0
     * jump_type : 1
     * link_id : 0
     * url : http://www.baidu.com
     * back_img : http://www.shop.example/storage/images/2022-01-04/XI6zfFNsh4W9wDs0bKp7pfNo5rqGiAy0wDufOomy.png
     */
    public String day_rent_price;
    public String title;
    public String goods_img;
    /**
     * bulletin_id is an int id, and the image and link fields are URLs kept as strings.
     */
    public int bulletin_id;
    public int is_need_login;
    public int jump_type;
    public int link_id;
    public String url;
    public String back_img;
}
