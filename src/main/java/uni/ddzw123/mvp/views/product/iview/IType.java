/*
 * View callbacks that take a KingBean list, a product list and a TypeBrand list, each handed over
 * as a whole list.
 */
package uni.ddzw123.mvp.views.product.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.KingBean;
import uni.ddzw123.mvp.model.ProductBean;
import uni.ddzw123.mvp.model.TypeBrand;

public interface IType extends BaseView {
    void getKing(List<KingBean> data);

    void getProduct( List<ProductBean> data);

    void getTypeBrand(List<TypeBrand> data);
}
