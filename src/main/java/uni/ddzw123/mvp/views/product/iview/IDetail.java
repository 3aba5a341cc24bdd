/*
 * Receives a product's detail; ProductDetailPresenter also passes null after a network error.
 */
package uni.ddzw123.mvp.views.product.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.DetailBeanV2;

public interface IDetail extends BaseView {
    void getDetail(DetailBeanV2 data);
}
