package uni.ddzw123.bean;

/**
 * Home page exercise entry. It has the same link fields (is_need_login, jump_type, link_id, url)
 * as the other home items.
 */
public class ExerciseBean
{
    /**
     * is_need_login : 0
     * jump_type : 1
     * link_id : 0
     * photo : http://www.shop.example/storage/images/2021-12-25/Rf6qXlA2fdEl9EEK8yGJgncVGyN1TXMlBfYm7M8R.png
     * title : 练习表
     * url : https://www.baidu.com
     * exercise_id : 7
     */
    public int is_need_login;
    public int jump_type;
    public int link_id;
    public String photo;
    public String title;
    public String url;
    public int exercise_id;
}
