/*
 * A saved delivery address, Serializable so it can be passed between screens, with two helpers
 * that join its parts into one line for display.
 */
package uni.ddzw123.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UserAddress implements Serializable {
    //1或0 0非默认
    public int default_address;
    public String id;
    public String consignee;
    public String phone;
    public String province;
    public String city;
    public String district;
    public String address;
    public String email;

    public UserAddress() {
    }

    /**
     * Takes every field in declared order; note that id is a string.
     */
    public UserAddress(int default_address, String id, String consignee, String phone, String province, String city, String district, String address, String email) {
        this.default_address = default_address;
        this.id = id;
        this.consignee = consignee;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.email = email;
    }

    /**
     * Joins province, city and district, each followed by one space, and skips null or empty
     * parts; for example, "A", null and "C" give "A C " with a trailing space, and all empty gives
     * "".
     */
    public String getProvinceCityStreet() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            stringBuilder.append(province);
            stringBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(city)) {
            stringBuilder.append(city);
            stringBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(district)) {
            stringBuilder.append(district);
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * Same join as getProvinceCityStreet with the street address added at the end; for example,
     * province "A", city "B", district empty and address "D" give "A B D ".
     */
    public String getAllAddress() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            stringBuilder.append(province);
            stringBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(city)) {
            stringBuilder.append(city);
            stringBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(district)) {
            stringBuilder.append(district);
            stringBuilder.append(" ");
        }

        if (!TextUtils.isEmpty(address)) {
            stringBuilder.append(address);
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }
}
