/*
 * Plain Serializable bean for an insurance offer: description, price, name, intro and warranty
 * time, each a string with a getter and setter. Price and warranty time are text, so callers must
 * parse them before any arithmetic, and an unset field reads as null.
 */
package uni.ddzw123.mvp.model;

import java.io.Serializable;

public class InsuranceBean implements Serializable {
    private String insurance_desc;
    private String insurance_price;
    private String insurance_name;
    private String insurance_intro;
    private String warranty_time;

    public String getInsurance_desc() {
        return insurance_desc;
    }

    public void setInsurance_desc(String insurance_desc) {
        this.insurance_desc = insurance_desc;
    }

    public String getInsurance_price() {
        return insurance_price;
    }

    public void setInsurance_price(String insurance_price) {
        this.insurance_price = insurance_price;
    }

    public String getInsurance_name() {
        return insurance_name;
    }

    public void setInsurance_name(String insurance_name) {
        this.insurance_name = insurance_name;
    }

    public String getInsurance_intro() {
        return insurance_intro;
    }

    public void setInsurance_intro(String insurance_intro) {
        this.insurance_intro = insurance_intro;
    }

    public String getWarranty_time() {
        return warranty_time;
    }

    public void setWarranty_time(String warranty_time) {
        this.warranty_time = warranty_time;
    }
}
