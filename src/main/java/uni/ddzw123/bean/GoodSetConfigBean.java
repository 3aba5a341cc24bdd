package uni.ddzw123.bean;

public class GoodSetConfigBean
{

    /**
     * state : 1
     * data : {"app_index_page":"S1","app_goods_set_page":"S2","app_category_page":"S2","app_my_page":"S2","app_search_page":"S2"}
     * msg : 成功
     */
    public int state;
    public DataBean data;
    public String msg;

    /**
     * One style code per page, such as S1 or S2, kept as strings and compared as sent.
     */
    public static class DataBean
    {
        /**
         * app_index_page : S1
         * app_goods_set_page : S2
         * app_category_page : S2
         * app_my_page : S2
         * app_search_page : S2
         */
        public String app_index_page;
        public String app_goods_set_page;
        public String app_category_page;
        public String app_my_page;
        public String app_search_page;
    }
}
