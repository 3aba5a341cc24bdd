/*
 * One rentable SKU of a goods item: its id, image, attribute pairs, rents and buy-out price as
 * text, and int codes for lease state, status, term and buy-out. Accessors wrap the public fields;
 * String getters return "" instead of null and getCompose_sku returns an empty list instead of
 * null, so display code can use them without null checks.
 */
package uni.ddzw123.bean;

import java.util.ArrayList;
import java.util.List;

public class SkuBean
{
    /**
     * sku_id : 18
     * sku_img : http://www.fake.com/logo.png
     * compose_sku : [{"name":"尺寸","name_id":1,"value":"XL","value_id":1},{"name":"尺寸","name_id":1,"value":"L","value_id":2},{"name":"尺寸","name_id":1,"value":"m","value_id":3}]
     * day_lease_rent : 234
     * month_lease_rent : 632.00
     * total_lease_rent : 4215.05
     * buy_out_price : 7.00
     * lease : 0可租 1租完
     * status : 1正常 2下架 3删除
     * lease_term : 1
     * is_buy_out: 1 断货了
     */

    public int sku_id;
    public String sku_img;
    public List<ComposeSkuBean> compose_sku;
    /**
     * Rents are kept as text: the sample has 234 per day, 632.00 per month and 4215.05 in total,
     * so callers must parse them before any arithmetic.
     */
    public String day_lease_rent;
    public String month_lease_rent;
    public String total_lease_rent;
    public String buy_out_price;
    public int lease;
    public int status;
    public int lease_term;
    public int is_buy_out;

    /**
     * When the field is null this returns a new list that is not stored, so adding to it leaves
     * compose_sku null; setCompose_sku is the way to attach pairs.
     */
    public List<ComposeSkuBean> getCompose_sku()
    {
        if (compose_sku == null)
            return new ArrayList<>();
        return compose_sku;
    }

    public void setCompose_sku(List<ComposeSkuBean> compose_sku)
    {
        this.compose_sku = compose_sku;
    }

    public int getIs_buy_out()
    {
        return is_buy_out;
    }

    public void setIs_buy_out(int is_buy_out)
    {
        this.is_buy_out = is_buy_out;
    }

    public int getLease()
    {
        return lease;
    }

    public void setLease(int lease)
    {
        this.lease = lease;
    }

    public int getLease_term()
    {
        return lease_term;
    }

    public void setLease_term(int lease_term)
    {
        this.lease_term = lease_term;
    }

    public int getSku_id()
    {
        return sku_id;
    }

    public void setSku_id(int sku_id)
    {
        this.sku_id = sku_id;
    }

    public String getSku_img()
    {
        if (sku_img== null)
            return "";
        return sku_img;
    }

    public void setSku_img(String sku_img)
    {
        this.sku_img = sku_img;
    }

    public String getDay_lease_rent()
    {
        if (day_lease_rent== null)
            return "";
        return day_lease_rent;
    }

    public void setDay_lease_rent(String day_lease_rent)
    {
        this.day_lease_rent = day_lease_rent;
    }

    public String getMonth_lease_rent()
    {
        if (month_lease_rent== null)
            return "";
        return month_lease_rent;
    }

    public void setMonth_lease_rent(String month_lease_rent)
    {
        this.month_lease_rent = month_lease_rent;
    }

    public String getTotal_lease_rent()
    {
        if (total_lease_rent== null)
            return "";
        return total_lease_rent;
    }

    public void setTotal_lease_rent(String total_lease_rent)
    {
        this.total_lease_rent = total_lease_rent;
    }

    public String getBuy_out_price()
    {
        if (buy_out_price==null)
            return "";
        return buy_out_price;
    }

    public void setBuy_out_price(String buy_out_price)
    {
        this.buy_out_price = buy_out_price;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        // Reads the fields directly, so null texts print as null rather than the empty strings the
        // getters return; is_buy_out is left out, and compose_sku prints through each
        // ComposeSkuBean.toString.
        return "{" +
                "sku_id=" + sku_id +
                ", sku_img='" + sku_img + '\'' +
                ", compose_sku=" + compose_sku +
                ", day_lease_rent='" + day_lease_rent + '\'' +
                ", month_lease_rent='" + month_lease_rent + '\'' +
                ", total_lease_rent='" + total_lease_rent + '\'' +
                ", buy_out_price='" + buy_out_price + '\'' +
                ", lease=" + lease +
                ", status=" + status +
                ", lease_term=" + lease_term +
                '}';
    }
}
