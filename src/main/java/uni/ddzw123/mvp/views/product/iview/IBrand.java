/*
 * Callbacks for a category screen: its subcategory brands and a page of its products.
 * BrandPresenter passes null to getCatBrand on a 404.
 */
package uni.ddzw123.mvp.views.product.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.CatBrandBean;
import uni.ddzw123.mvp.model.CatProductBean;

public interface IBrand extends BaseView {
    void getCatBrand(List<CatBrandBean.SubcategoriesBean> data);

    void getCatProduct(List<CatProductBean.DataBean> data);
}
