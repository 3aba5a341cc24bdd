package uni.ddzw123.mvp.model;

import java.util.List;

public class OrderListResp {
    public List<OrderItem> data;

    /**
     * Order row in a list; it is not Serializable, unlike TobeCompleteItemBean.
     */
    public static class OrderItem {
        public String order_no;
        //展示类订单图片地址
        public String cover;
        //支付类订单图片地址
        public String sku_cover;

        //名称
        public String name;
        public String tenant_name;
        public String tenant_logo;

        public String lease_days;
        public String created_at;
        //人脸识别
        public String face_recognition_state;
        //人脸识别文本
        public String introduction;
        //未支付, 支付,支付退款, 备货, 发货, 收货, 归还, 租金支付, 完成, 取消, 租金退款, 配货
        public int state;
        public String state_name;
        public String total_order_amount;
        public String down_payment_amount;
        public int type;
    }
}
