/*
 * Callbacks for the five home sections, one for each HomePresenter request: banners, the KingBean
 * list, brands, a single OneBean and the to-be-complete items. Each may receive null, since
 * HomePresenter forwards the data unchecked.
 */
package uni.ddzw123.mvp.views.product.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.BannerBean;
import uni.ddzw123.mvp.model.BrandBean;
import uni.ddzw123.mvp.model.KingBean;
import uni.ddzw123.mvp.model.OneBean;
import uni.ddzw123.mvp.model.TobeCompleteItemBean;

public interface IHome extends BaseView {
    void getBanner(List<BannerBean> data);

    void getKing(List<KingBean> data);

    void getBrand(List<BrandBean> data);

    void getOne(OneBean bean);

    void getToBeComplete(List<TobeCompleteItemBean> data);
}
