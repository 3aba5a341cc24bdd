/*
 * Lists the callbacks a confirm-order screen receives from ConfirmPresenter: the confirm data, a
 * top notice, the order creation result, the contacts result, relationship options, face
 * verification, the deposit freeze steps and event reporting.
 */
package uni.ddzw123.mvp.views.order.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.ConfirmBeanV2;
import uni.ddzw123.mvp.model.ContactsBody;
import uni.ddzw123.mvp.model.CreateOrderRespV2;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;

public interface IConfirm extends BaseView {

    /**
     * ConfirmPresenter passes null when the server answers without success.
     */
    void getInfo(ConfirmBeanV2 confirmBean);

    void onGetTopNotifyResult(String message);

    /**
     * data is null when the response is not a success, while code and msg come from the response
     * in both cases.
     */
    void onCreateOrder(CreateOrderRespV2 data, int code, String msg);

    /**
     * msg is the body that was sent, handed back together with the success flag.
     */
    void contactsResult(boolean isSuccess,ContactsBody msg);

    void getRelationShip(List<String> list);

    // 获取验证字符串
    void onGetVerifyString(boolean successed, GetFaceVerifyStringResp resp, String message);

    // 获取刷脸的验证信息
    void onFaceVerifyResult(boolean successed, int code, String message);

    // 服务端解冻
    void onServerFreezeMoney(boolean successed, FreezeMoneyResp data, int code, String message);

    // 解冻
    void onAlipayFreezeResult(boolean successed, String message);

    //上报埋点
    void onBluredPoint(Object object);
}
