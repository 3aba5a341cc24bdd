package uni.ddzw123.mvp.model;

import java.io.Serializable;

/**
 * Order creation result that carries only the new order number.
 */
public class CreateOrderRespV2 implements Serializable {
    public String order_no;
}
