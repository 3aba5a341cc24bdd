package uni.ddzw123.mvp.model;

import java.io.Serializable;

/**
 * Result of creating an order: its number, a type code, and the shop's name and logo.
 */
public class CreateOrderResp implements Serializable {
    public int type;
    public String order_no;
    public String tenant_name;
    public String tenant_logo;
}
