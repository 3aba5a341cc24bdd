/*
 * Single callback telling the view whether updating the user info succeeded.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;

public interface IInputData extends BaseView {
    void onUpateUserInfo(Boolean success);
}
