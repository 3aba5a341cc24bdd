package uni.ddzw123.bean;

public class ProtocolNewBean
{
    /**
     * state : 1
     * data : {"title":"用户协议","content":"示例商城版权所有","link":"https://h5.shop.example/pages/user-agreement/user-agreement","privacy_no":"1155C77DK77C"}
     * msg : 成功
     */
    public int state;
    public DataBean data;
    public String msg;

    public static class DataBean
    {
        /**
         * title : 用户协议
         * content : 示例商城版权所有
         * link : https://h5.shop.example/pages/user-agreement/user-agreement
         * privacy_no : 1155C77DK77C
         */
        public String title;
        public String content;
        public String link;
        /**
         * link is an H5 page URL and privacy_no an opaque string, both kept as sent.
         */
        public String privacy_no;
    }
}
