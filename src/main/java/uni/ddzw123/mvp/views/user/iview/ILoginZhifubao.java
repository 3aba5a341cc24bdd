/*
 * Callbacks for the Alipay binding flow: the fetched sign, the SDK authorization outcome, and the
 * bind result with any server message.
 */
package uni.ddzw123.mvp.views.user.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.AliPayBindSignResp;
import uni.ddzw123.mvp.model.alipay.AuthResult;

public interface ILoginZhifubao extends BaseView {
    void getAliSing(AliPayBindSignResp resp);

    void zhifubaoLoginResult(boolean resp, AuthResult authResult);

    void onBindAliPayResult(boolean success, String message);
}
