package uni.ddzw123.utils.view;

import uni.ddzw123.bean.ComposeSkuBean;
import uni.ddzw123.bean.SkuBean;

/**
 * What the SKU picker reports: a value chosen or cleared, and a complete SKU once every
 * attribute has a value.
 */
public interface OnSkuListener {
    void onUnselected(ComposeSkuBean unselectedAttribute);

    void onSelect(ComposeSkuBean selectAttribute);

    void onSkuSelected(SkuBean sku);
}
