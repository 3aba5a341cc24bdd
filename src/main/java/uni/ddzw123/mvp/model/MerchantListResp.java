package uni.ddzw123.mvp.model;

import java.util.List;

public class MerchantListResp {
    /**
     * Merchants able to take the order of the chosen sku.
     */
    public List<MerchantItem> qualified;
}
