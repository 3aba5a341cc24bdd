/*
 * Holds the callbacks for an order list screen: the list itself, an outside link, face
 * verification, the deposit freeze and the links to bought goods.
 */
package uni.ddzw123.mvp.views.order.iview;

import java.util.List;

import uni.ddzw123.mvp.base.BaseView;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.OrderListResp;
import uni.ddzw123.mvp.model.OuterGoodsDetailResp;

/**
 * The list items of OrderListResp reach the view directly, without their response wrapper.
 */
public interface ISuperOrder extends BaseView {
    // 获取我的订单列表
    void getOrderList(List<OrderListResp.OrderItem> list);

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
     * Takes the URL as a bare string, like the callback of the same name in IOrderDetail.
     */
    void onGetWechatServerUrl(String url);
}
