/*
 * Response for an order list; unlike most responses here, data is the array of orders itself. Each
 * order carries ids, periods and status codes as ints and every money amount as text, with
 * order_status_cn giving a status label beside the code.
 */
package uni.ddzw123.bean;

import java.util.List;

public class OrderListBean
{

    /**
     * data : [{"order_id":5762,"overdue_day":0,"stag":0,"repay_period":3,"goods_img":"http://www.shop.example/storage/images/2021-12-31/DRwBKIJbdhNeqiPwB8hMwSNnmSoHNlbLH9foo9dM.png","goods_name":"人参","amount_override": "0.00","sku_name":"20个","amount_actually_paid":"6.99","total_lease_rent":"6.99","month_lease_rent":"2.33","order_status":2,"created_at":"2021-09-25","order_status_cn":"待支付免押金"},{"order_id":5760,"overdue_day":0,"stag":0,"repay_period":3,"goods_img":"http://www.shop.example/storage/images/2021-12-31/DRwBKIJbdhNeqiPwB8hMwSNnmSoHNlbLH9foo9dM.png","total_lease_rent":"0","month_lease_rent":"0","order_status":3,"created_at":"2021-07-25","order_status_cn":"租赁中"}]
     * state : 1
     * msg : 成功
     */
    public int state;
    public String msg;
    public List<DataBean> data;

    public static class DataBean
    {
        /**
         * order_id : 5762
         * overdue_day : 0    已逾期天数
         * stag : 0
         * repay_period : 3   还款期限（天）
         * goods_img : http://www.shop.example/storage/images/2021-12-31/DRwBKIJbdhNeqiPwB8hMwSNnmSoHNlbLH9foo9dM.png
         * goods_name : 人参
         * amount_override : 0.00  逾期金额(元)
         * sku_name: 20个 商品规格
         * amount_actually_paid: 6.99 实付金额(元)
         * total_lease_rent : 6.99   租金总额(元)
         * month_lease_rent : 2.33   月租金额(元)
         * order_status : 0
         * created_at : 2021-09-25
         * order_status_cn : 待支付免押金
         */
        public int order_id;
        public int overdue_day;
        public int stag;
        public int repay_period;
        public String goods_img;
        public String goods_name;
        public String amount_override;
        public String amount_actually_paid;
        public String total_lease_rent;
        /**
         * In the first sample order the monthly rent is the total split over the repay period:
         * 6.99 / 3 = 2.33.
         */
        public String month_lease_rent;
        public int order_status;
        public String created_at;
        public String order_status_cn;
        /**
         * The second sample order has no goods_name, sku_name or paid amounts, so these can be
         * missing from an entry.
         */
        public String sku_name;
    }
}
