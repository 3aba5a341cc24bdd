/*
 * One order item in the stock-up list, with amounts, sku, activity and plan, plus a local
 * showPriceDetail flag. The nested Security and SkuItem types are separate classes, and this
 * Security has no id, unlike the other plan types.
 */
package uni.ddzw123.mvp.model;

import java.io.Serializable;
import java.util.List;

//支付类的备货
public class TobeCompleteItemBean implements Serializable {
    public String order_no; //订单编号
    public String cover; //展示类
    public String sku_cover; //租用类
    public String name;
    public String tenant_name;
    public String tenant_logo;
    public String lease_days;
    public String created_at;
    public String face_recognition_state;
    public String total_order_amount;
    public String down_payment_amount;//首期支付
    public int state;
    public int type;
    public String state_name;
    public String courier_fee;//快递（与满足免邮提示）

    public DetailBeanV2.GoodsActivity activity;
    public List<SkuItem> sku;
    public Security security;
    //可控制是否显示价格明细
    public boolean showPriceDetail;
    public String remaining_periods;//余期数
    /**
     * These amounts are strings and must be parsed before any arithmetic.
     */
    public String down_payment_rent_payable;//首次应付租金
    public String maturity_buyout;//到期买断应付款金额
    public String repayment_periods;//总期数
    public String each_payment;//每期应付款

    public static class Security implements Serializable {
        public String name;
        public String describe;
        public String price;
    }

    public static class SkuItem implements Serializable {
        public int attr_id;
        //属性名称
        public String attr_name;
        //sku 属性值
        public String param_name;
        public int param_id;
    }
}
