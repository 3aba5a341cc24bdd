package uni.ddzw123.bean;

/**
 * Home page advert, distinct from AdvBean.DataBean.
 */
public class AdvertiseBean
{
    /**
     * ad_id : 2
     * photo : http://www.shop.example/storage/images/2021-12-27/dmImm7vOK14u8iIGKnMBLqx1ZiXFEtxCMLVwFm8P.png
     * url : http://www.shop.example
     * title : 广告
     * stop_time : 20
     * is_need_login : 0
     * jump_type : 1
     * link_id : 0
     */
    public int ad_id;
    public String photo;
    public String url;
    public String title;
    /**
     * Plain int from the server. Samples show 20 and 55.
     */
    public int stop_time;
    public int is_need_login;
    public int jump_type;
    public int link_id;
}
