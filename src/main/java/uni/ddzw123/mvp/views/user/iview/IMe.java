package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.GroupCountResp;
import uni.ddzw123.mvp.model.User;

/**
 * Callbacks MePresenter drives for the older "me" tab (MeFragment).
 */
public interface IMe extends BaseView {
    void getInfo(User user);

    /**
     * May receive null when the server sent no counts.
     */
    void getGroupCount(GroupCountResp groupCountResp);

    void onGetTobeComplete(Integer count);

    void onGetWechatServerUrl(String url);
}
