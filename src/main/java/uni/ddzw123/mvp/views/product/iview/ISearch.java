/*
 * Search screen callbacks: hot terms, a page of results, and the stored history list, which may be
 * null.
 */
package uni.ddzw123.mvp.views.product.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.ProductBean;

public interface ISearch extends BaseView {
    void getHot(List<String> data);

    void getProduct(List<ProductBean> data);

    void getHistory(List<String> data);
}
