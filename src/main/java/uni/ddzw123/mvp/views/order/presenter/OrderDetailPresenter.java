/*
 * Loads an order's detail and related links, and carries out the face verification and Alipay
 * deposit freeze steps for the IOrderDetail view. Each network method makes one request through
 * addNetworkObservable and forwards the result. doAlipayFreezeMoney runs PayTask on a new thread
 * and posts the result map to a main-looper Handler that the constructor creates. Verification,
 * freezing and payment handling match ConfirmPresenter apart from the message tag value.
 */
package uni.ddzw123.mvp.views.order.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyResultResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.OrderDetailBean;
import uni.ddzw123.mvp.model.OuterGoodsDetailResp;
import uni.ddzw123.mvp.model.UrlBean;
import uni.ddzw123.mvp.model.WechatServerUrlResp;
import uni.ddzw123.mvp.model.alipay.PayResult;
import uni.ddzw123.mvp.views.order.iview.IOrderDetail;

public class OrderDetailPresenter extends BasePresenter<IOrderDetail> {
    /**
     * It is bound to the main looper, so the payment callback reaches the view on the UI thread.
     */
    private Handler mHandler; // 支付宝相关

    /**
     * Has its own tag value, which handleMessage checks before reading msg.obj as a result map.
     */
    private static int SDK_PAY_FLAG = 0x109;

    public OrderDetailPresenter(IOrderDetail mView) {
        super(mView);
        // This must run before any doAlipayFreezeMoney call, because that method posts to
        // mHandler.
        initHandler();
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @SuppressWarnings("unused")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SDK_PAY_FLAG) {
                    // msg.obj is the map from payV2; PayResult extracts the status and result
                    // text.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /*
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();
                    // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mView.onAlipayFreezeResult(true, payResult.getResult());
                    } else {
                        // On failure the status and result text are concatenated with no
                        // separator.
                        mView.onAlipayFreezeResult(false, payResult.getResultStatus() + payResult.getResult());
                    }
                }
            }
        };
    }

    // 获取订单详情界面数据
    public void getOrderDetail(String orderNo) {
        addNetworkObservable(apiStores.getOrderDetail(orderNo), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    OrderDetailBean orderDetailResp = (OrderDetailBean) httpResponse.getData();
                    // A success response with data delivers the detail; a non-success response
                    // that lands here gives no callback.
                    mView.onGetOrderDetail(orderDetailResp);
                }
            }

            @Override
            public void onResponseCodeError(int code, String message) {
                // The base error handling runs first, then the view receives null so the screen is
                // told the detail failed to load.
                super.onResponseCodeError(code, message);
                mView.onGetOrderDetail(null);
            }
        });
    }

    public void getUrl(String orderNo) {
        addNetworkObservable(apiStores.getOutUrl(orderNo), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    UrlBean urlBean = (UrlBean) httpResponse.getData();
                    // Only the url string inside UrlBean is forwarded; a success with null data
                    // would throw here.
                    mView.getUrl(urlBean.getUrl());
                }
            }
        });
    }

    public void getFaceVerifyString(String order_no, String transparent_params) {
        addNetworkObservable(apiStores.getFaceVerifyString(order_no, transparent_params), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    GetFaceVerifyStringResp resp = (GetFaceVerifyStringResp) httpResponse.getData();
                    // On success the message is null; the view reads resp for the string it needs.
                    mView.onGetVerifyString(true, resp, null);

                }
            }

            @Override
            public void onResponseCodeError(int code, String message) {
                // The error path sends a null resp with the server message.
                mView.onGetVerifyString(false, null, message);
            }
        });
    }

    public void getFaceVerifyResult(String verifyId) {
        addNetworkObservable(apiStores.getFaceVerifyResult(verifyId), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    GetFaceVerifyResultResp resp = (GetFaceVerifyResultResp) httpResponse.getData();

                    // Only "T" counts as passed; any other value becomes a failure with code 200
                    // and the response message, unlike a request error, which carries the server's
                    // code.
                    if ("T".equals(resp.passed))
                        mView.onFaceVerifyResult(true, 200, null);
                    else
                        mView.onFaceVerifyResult(false, 200, httpResponse.getMessage());
                }
            }

            @Override
            public void onResponseCodeError(int code, String message) {
                mView.onFaceVerifyResult(false, code, message);
            }
        });
    }

    public void serverFreezeMoney(String order_no) {
        addNetworkObservable(apiStores.serverFreezeMoney(order_no), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    FreezeMoneyResp resp = (FreezeMoneyResp) httpResponse.getData();
                    // Success uses code 200 and a null message, like the face result callback.
                    mView.onServerFreezeMoney(true, resp, 200, null);
                }
            }

            @Override
            public void onResponseCodeError(int code, String message) {
                // Errors carry the server's code and message with null data.
                mView.onServerFreezeMoney(false, null, code, message);
            }
        });
    }

    public void doAlipayFreezeMoney(final String orderInfo) {
        // The view must be an Activity, because PayTask is built from it; any other implementation
        // throws ClassCastException here.
        final Activity activity = (Activity) mView;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs on a separate
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posts the result to the main-thread handler, which reports it through
                // onAlipayFreezeResult.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts its own thread.
        payThread.start();
    }

    public void getOuterGoodsDetailUrl(String orderNo) {
        addNetworkObservable(apiStores.getOuterGoodsDetailUrl(orderNo), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    OuterGoodsDetailResp resp = (OuterGoodsDetailResp) httpResponse.getData();
                    // The whole response object is forwarded, not just its link.
                    mView.onGetOuterGoodsDetail(resp);
                }
            }
        });
    }

    public void getWechatServer() {
        addNetworkObservable(apiStores.getWechatServerUrl(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    WechatServerUrlResp resp = (WechatServerUrlResp) httpResponse.getData();
                    // Only the value field is passed on, and only on success; other responses give
                    // no callback.
                    mView.onGetWechatServerUrl(resp.value);
                }
            }
        });
    }
}
