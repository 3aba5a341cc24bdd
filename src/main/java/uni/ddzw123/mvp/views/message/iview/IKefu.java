package uni.ddzw123.mvp.views.message.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.HeZuoBean;

public interface IKefu extends BaseView {
    void getHeZuo(List<HeZuoBean> list);
}
