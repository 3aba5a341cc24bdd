/*
 * Response that returns only a link to an order-detail page; in the sample the link ends with an
 * order-id query parameter left empty.
 */
package uni.ddzw123.bean;

public class OrderDetailBean
{
    /**
     * data : {"link":"http://h5.shop.example/pages/user-order-details/user-order-details?_orderId="}
     * state : 1
     * msg : 成功
     */
    public int state;
    public DataBean data;
    public String msg;

    public static class DataBean
    {
        /**
         * link : http://h5.shop.example/pages/user-order-details/user-order-details?_orderId=
         */
        public String link;
    }
}
