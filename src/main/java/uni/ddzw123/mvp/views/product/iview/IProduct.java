/*
 * Single callback that takes a page of products from ProductPresenter.getProduct.
 */
package uni.ddzw123.mvp.views.product.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.ProductBean;

public interface IProduct extends BaseView {
    void getProduct( List<ProductBean> data);
}
