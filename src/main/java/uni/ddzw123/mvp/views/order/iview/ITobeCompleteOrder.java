/*
 * Holds the callbacks for a screen of orders still to be completed: the pending list, face
 * verification, the deposit freeze, goods links and a top notice message.
 */
package uni.ddzw123.mvp.views.order.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.OuterGoodsDetailResp;
import uni.ddzw123.mvp.model.TobeCompleteItemBean;

public interface ITobeCompleteOrder extends BaseView {
    /**
     * Items arrive as TobeCompleteItemBean, not as the OrderListResp items used by ISuperOrder.
     */
    void getTobeCompleteList(List<TobeCompleteItemBean> list);

    // 获取验证字符串
    void onGetVerifyString(boolean successed, GetFaceVerifyStringResp resp, String message);

    // 获取刷脸的验证信息
    void onFaceVerifyResult(boolean successed, int code, String message);

    // 服务端解冻
    void onServerFreezeMoney(boolean successed, FreezeMoneyResp data, int code, String message);

    // 解冻
    void onAlipayFreezeResult(boolean successed, String message);

    // 根据订单号 获取购买的商品链接
    void onGetOuterGoodsDetail(OuterGoodsDetailResp url);

    /**
     * Carries only the notice text, as IConfirm's callback of the same name does.
     */
    void onGetTopNotifyResult(String message);
}
