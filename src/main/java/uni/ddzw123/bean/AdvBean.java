/*
 * Response for a single advertisement: status code and message around one data object with image,
 * link, login requirement and navigation fields.
 */
package uni.ddzw123.bean;

public class AdvBean
{
    /**
     * state : 1
     * data : {"adv_id":1,"img":"http://203.0.113.10/storage/images/2021-12-30/0FbZ5SIx3CbGg5UWrnFtKA8kUOcsrQodF4OL0VJu.png","link":"http://www.baidu.com","is_need_login":0,"jump_type":1,"link_id":0}
     * msg : 成功
     */
    public int state;
    public DataBean data;
    public String msg;

    /**
     * The ad itself; here data is one object rather than an array.
     */
    public static class DataBean
    {
        /**
         * adv_id : 1
         * img : http://203.0.113.10/storage/images/2021-12-30/0FbZ5SIx3CbGg5UWrnFtKA8kUOcsrQodF4OL0VJu.png
         * link : http://www.baidu.com
         * is_need_login : 0
         * jump_type : 1
         * link_id : 0
         */
        public int adv_id;
        public String img;
        public String link;
        public int is_need_login;
        public int jump_type;
        public int link_id;
    }
}
