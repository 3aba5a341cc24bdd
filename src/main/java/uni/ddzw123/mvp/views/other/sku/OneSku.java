package uni.ddzw123.mvp.views.other.sku;

import java.io.Serializable;
import java.util.List;

/**
 * One SKU of a product detail: its spec values, stock and daily rent.
 */
public class OneSku implements Serializable {
    public int id;
    public int stock;
    public String daily_rent;
    /**
     * Whether the product's activity applies to this SKU.
     */
    public boolean activity;
    public List<SkuAttribute> sku;

    public boolean getActivity() {
        return activity;
    }

    /**
     * True when every given spec value (by param_id) is one of this SKU's.
     */
    public boolean hasSpecs(List<? extends ISkuAttribute> specs) {
        if (sku == null) return specs.isEmpty();
        for (ISkuAttribute spec : specs) {
            boolean found = false;
            for (SkuAttribute own : sku) {
                if (own.getParam_id().equals(spec.getParam_id())) {
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }
        return true;
    }
}
