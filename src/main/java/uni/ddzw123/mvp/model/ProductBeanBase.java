/*
 * Wraps a list of products that getData returns as the same list, and setData replaces whole.
 */
package uni.ddzw123.mvp.model;

import java.util.List;

/**
 * One page of products.
 */
public class ProductBeanBase {
    private List<ProductBean> data;

    public List<ProductBean> getData() {
        return data;
    }

    public void setData(List<ProductBean> data) {
        this.data = data;
    }
}
