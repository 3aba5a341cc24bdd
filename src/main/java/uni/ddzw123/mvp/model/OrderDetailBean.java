/*
 * Order detail response: the order with its state, lease dates, amounts, sku and protection plan,
 * plus the delivery address and the renter details. The nested types share names with those in
 * ConfirmBeanV2 but are separate classes. Values cannot be assigned between them without copying
 * field by field.
 */
package uni.ddzw123.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean {
    public OrderDetail order;
    public UserAddress user_address;
    public UserDetails user_details;

    public static class OrderDetail implements Serializable {
        public String order_no;
        public String cover;
        public String sku_cover;
        public String name;
        public String tenant_name;
        public String tenant_logo;

        /**
         * state holds the numeric code and state_name holds its display text.
         */
        public int state;
        public String state_name;

        public String lease_days;
        public String lease_start_time;
        public String lease_end_time;

        public int type;
        /**
         * Amounts and periods are strings and must be parsed before any arithmetic.
         */
        public String total_rent;
        public String courier_fee;
        public String face_recognition_state;
        public String repayment_periods;
        public String remaining_periods;
        public String deposit_total_amount;
        public String down_payment_amount;
        public String each_payment;
        public String maturity_buyout;
        public String down_payment_rent_payable;
        public String created_at;
        public String total_order_amount;
        /**
         * Same GoodsActivity type that the detail data uses.
         */
        public DetailBeanV2.GoodsActivity activity;
        public List<SkuItem> sku;
        public Security security;
    }

    public static class Security implements Serializable {
        public int id;
        public String name;
        public String describe_long;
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

    /**
     * Holds only the receiver, the phone and one address string, unlike the top-level UserAddress,
     * which keeps province, city and district apart.
     */
    public static class UserAddress {
        public String consignee;
        public String phone;
        public String address;
    }

    /**
     * Has no File fields and no setEmergencyContacts, unlike ConfirmBeanV2.UserDetails; the two
     * checks below work the same way.
     */
    public static class UserDetails {
        public String id_card_front_file;
        public String id_card_back_file;
        public String desensitization_name;
        public String emergency_contacts_name;
        public String emergency_contacts_phone;
        public String emergency_contacts_relationship;

        public boolean emergencyIsNotComplete() {
            // For example, all three set but phone "" returns true.
            return TextUtils.isEmpty(emergency_contacts_name) || TextUtils.isEmpty(emergency_contacts_phone) || TextUtils.isEmpty(emergency_contacts_relationship);
        }

        public boolean idIsNotComplete() {
            return TextUtils.isEmpty(id_card_front_file) || TextUtils.isEmpty(id_card_back_file);
        }
    }
}
