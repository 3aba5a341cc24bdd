package uni.ddzw123.mvp.model;

import java.util.List;

/**
 * 可接单商家
 */
public class MerchantItem {
    public int id;
    public String name;
    public String logo;
    public int order_sales_cnt;
    /**
     * 1: the order is placed in this app; otherwise the user is sent to the merchant's channel URL.
     */
    public int docking_mode;
    public List<Tag> tags;

    public static class Tag {
        public String name;
        /**
         * Colour strings such as "#FF5500".
         */
        public String text_color;
        public String bg_color;
    }
}
