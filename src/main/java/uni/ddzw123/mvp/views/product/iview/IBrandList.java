/*
 * Single callback that receives one page of a category's products from BrandListPresenter.getList.
 */
package uni.ddzw123.mvp.views.product.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.CatProductBean;

public interface IBrandList extends BaseView {
    void getList(List<CatProductBean.DataBean> data);
}
