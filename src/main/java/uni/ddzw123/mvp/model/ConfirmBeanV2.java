/*
 * Holds the data for an order confirmation screen: the goods, the chosen sku with its rent and
 * payment figures, the protection plan, the address, the renter details, contract links, the shop
 * and the activity. Most nested types are Serializable so they can be passed between screens.
 * UserDetails can be filled from a ContactsBody and reports whether its contact or ID data are
 * incomplete.
 */
package uni.ddzw123.mvp.model;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ConfirmBeanV2 {

    public ConfirmGoods goods;
    public ConfirmSku sku;
    public Security security;
    public UserAddress user_address;
    public UserDetails user_details;
    public Other other;
    public Tenant tenant;
    /**
     * Same activity type that DetailBeanV2 uses, so one parsed activity fits both the detail and
     * the confirm data.
     */
    public DetailBeanV2.GoodsActivity activity;

    public static class ConfirmGoods implements Serializable {
        public int id;
        public String cover;
        public String title;
        public String name;
        public String new_old_name;
        public String logistics;
        public String new_old;
    }

    public static class SkuItem implements Serializable {
        //sku属性
        public int attr_id;
        public int param_id;
        //属性名称
        public String attr_name;
        public String param_name;
    }

    public static class ConfirmSku implements Serializable {
        public int id;
        public boolean activity;
        //商品缩略图
        public String cover;
        /**
         * Money and period values arrive as strings and must be parsed before any arithmetic.
         */
        public String total_rent;
        public String deposit_total_amount;
        public String down_payment_amount;
        public String each_payment;
        public String maturity_buyout;
        public String remaining_periods;
        public String repayment_periods;
        /**
         * Each item pairs one attribute with the parameter chosen for it, by id and by display
         * name.
         */
        public List<SkuItem> sku;
    }

    public static class Security implements Serializable {
        public int id;
        public String name;
        public String describe_long;
        public String describe;
        public String price;
    }

    public static class UserDetails implements Serializable {
        public String id_card_front_file;
        /**
         * Local files for the ID card photos; idIsNotComplete reads only the string fields, not
         * these.
         */
        public File front;
        public String id_card_back_file;
        public File back;
        public String desensitization_name;
        public String emergency_contacts_name;
        public String emergency_contacts_phone;
        public String emergency_contacts_relationship;

        /**
         * Copies all three contact values and overwrites earlier ones even with null; a null
         * contactsBody throws NullPointerException.
         */
        public void setEmergencyContacts(ContactsBody contactsBody) {
            this.emergency_contacts_name = contactsBody.getEmergency_contacts_name();
            this.emergency_contacts_phone = contactsBody.getEmergency_contacts_phone();
            this.emergency_contacts_relationship = contactsBody.getEmergency_contacts_relationship();
        }

        public boolean emergencyIsNotComplete() {
            // True when any of the three is null or empty; for example, name and phone set with
            // relationship "" still counts as incomplete.
            return TextUtils.isEmpty(emergency_contacts_name) || TextUtils.isEmpty(emergency_contacts_phone) || TextUtils.isEmpty(emergency_contacts_relationship);
        }

        public boolean idIsNotComplete() {
            // Checks only the two file strings, so a photo held only in front or back still
            // reports incomplete.
            return TextUtils.isEmpty(id_card_front_file) || TextUtils.isEmpty(id_card_back_file);
        }
    }

    public static class Other {
        public String contract_title;
        public String contract_detail_title;
        /**
         * Each ContractItem gives a title and a link.
         */
        public List<ContractItem> contract_detail;
        //协议
        public String protocol_title;
        public String protocol_link;
        //逾期归还保全与责任
        public String return_retain_title;
        public String return_retain_link;
    }

    public static class Tenant {
        public int id;
        public String logo;
        public String name;
        public int docking_mode;
        public int order_sales_cnt;
    }

    public static class ContractItem {
        public String title;
        public String link;
    }
}
