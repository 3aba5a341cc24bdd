/*
 * Holds the callbacks an order detail screen receives from OrderDetailPresenter: detail data,
 * outside links, face verification and the deposit freeze through Alipay.
 */
package uni.ddzw123.mvp.views.order.iview;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.OrderDetailBean;
import uni.ddzw123.mvp.model.OuterGoodsDetailResp;

/**
 * onGetOrderDetail receives null after an error code. In the verify and freeze callbacks, success
 * comes with code 200 and a null message.
 */
public interface IOrderDetail extends BaseView {
    // 获取界面数据
    void onGetOrderDetail(OrderDetailBean resp);

    // 获取url
    void getUrl(String url);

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
     * OrderDetailPresenter passes only the value field of the response, and only when the request
     * succeeded.
     */
    void onGetWechatServerUrl(String url);
}
