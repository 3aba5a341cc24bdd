/*
 * Callback reporting whether an identity submission succeeded, along with the submitted body.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.IdentityBody;

public interface IIDAuth extends BaseView {
    void result(boolean success, IdentityBody identityBody);
}
