/*
 * Answer with a single field: the merchant's order URL string.
 */
package uni.ddzw123.mvp.model;

public class MerchantUrlResp {
    /**
     * 商家下单链接
     */
    public String url;
}
