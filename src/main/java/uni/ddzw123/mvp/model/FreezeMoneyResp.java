/*
 * Answer of the freeze request, carrying only the order string.
 */
package uni.ddzw123.mvp.model;

public class FreezeMoneyResp {
    /**
     * 支付宝预授权冻结的订单串
     */
    public String order_str;
}
