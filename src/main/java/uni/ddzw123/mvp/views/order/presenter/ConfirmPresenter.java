/*
 * Runs the confirm-order screen's requests. Each public network method starts one API call through
 * addNetworkObservable, and its BaseObserver forwards the parsed data to the IConfirm view.
 * doAlipayFreezeMoney instead runs the Alipay PayTask on a new thread and returns the result map
 * through a Handler bound to the main looper. The constructor creates that handler, so it exists
 * before any payment can post to it. The view field shared by all methods must be an Activity for
 * the payment path.
 */
package uni.ddzw123.mvp.views.order.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.List;
import java.util.Map;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.BlurPointBean;
import uni.ddzw123.mvp.model.ConfirmBeanV2;
import uni.ddzw123.mvp.model.ContactsBody;
import uni.ddzw123.mvp.model.CreateOrderRespV2;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyResultResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.TopNotifyResp;
import uni.ddzw123.mvp.model.alipay.PayResult;
import uni.ddzw123.mvp.views.order.iview.IConfirm;

public class ConfirmPresenter extends BasePresenter<IConfirm> {

    /**
     * It is bound to the main looper, so handleMessage, and with it the view callback, runs on the
     * UI thread even though the payment result comes from a worker thread.
     */
    private Handler mHandler; // 支付宝相关

    /**
     * Tags payment messages so handleMessage ignores anything else sent to mHandler.
     */
    private static int SDK_PAY_FLAG = 0x103;

    public ConfirmPresenter(IConfirm mView) {
        super(mView);
        // This must run in the constructor, because doAlipayFreezeMoney posts to mHandler without
        // checking it.
        initHandler();
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @SuppressWarnings("unused")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SDK_PAY_FLAG) {
                    // msg.obj is the map that payV2 returned; PayResult reads the status and
                    // result text from it.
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
                        // On failure the view gets the status and result text joined with no
                        // separator between them.
                        mView.onAlipayFreezeResult(false, payResult.getResultStatus() + payResult.getResult());
                    }
                }
            }
        };
    }


    public void getTopNotify() {
        // This request gives BaseObserver null instead of the view, and only a successful response
        // reaches the view.
        addNetworkObservable(apiStores.getTopNotify(1), new BaseObserver(null) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    TopNotifyResp topNotifyResp = (TopNotifyResp) httpResponse.getData();
                    // Only the message text is passed on; a success with null data would throw
                    // here.
                    mView.onGetTopNotifyResult(topNotifyResp.message);
                }
            }
        });
    }



    public void getConfirmInfo(int skuId, int securityId, String activityId, String addressId, int tenantId) {
        addNetworkObservable(apiStores.getConfirmInfo(skuId, securityId, activityId, addressId, tenantId), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    ConfirmBeanV2 confirmBean = (ConfirmBeanV2) httpResponse.getData();
                    mView.getInfo(confirmBean);
                }else {
                    // Unlike most requests here, a non-success response still calls getInfo, with
                    // null, so the screen learns that no confirm data came.
                    mView.getInfo(null);
                }
            }
        });
    }

    public void configRelationship() {
        addNetworkObservable(apiStores.configRelationship(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    // The data is cast unchecked to a list of strings.
                    mView.getRelationShip((List<String>) httpResponse.getData());
                }
            }
        });
    }

    /**
     * 联系人
     */
    public void contactsInfo(ContactsBody contactsBody) {
        addNetworkObservable(apiStores.contactsInfo(contactsBody), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                // The view gets back the body it sent, not server data, together with the success
                // flag.
                mView.contactsResult(httpResponse.isSuccess(), contactsBody);
            }
        });
    }

    public void createOrder(int skuId, int securityId, String option, String activityId, String addressId, String lng, String lat, int tenantId) {
        addNetworkObservable(apiStores.createOrder(skuId, securityId, option, activityId, addressId, lng, lat, tenantId), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    CreateOrderRespV2 createOrderResp = (CreateOrderRespV2) httpResponse.getData();
                    // The response code and message reach the view in both branches, so it can
                    // show the server's reason.
                    mView.onCreateOrder(createOrderResp, httpResponse.getCode(), httpResponse.getMessage());
                } else {
                    mView.onCreateOrder(null, httpResponse.getCode(), httpResponse.getMessage());
                }
            }

            // The override is empty, so an error code during order creation gives no onCreateOrder
            // call from this observer.
            @Override
            public void onResponseCodeError(int code, String message) {

            }
        });
    }

    public void getFaceVerifyString(String order_no, String transparent_params) {
        addNetworkObservable(apiStores.getFaceVerifyString(order_no, transparent_params), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
                if (httpResponse.isSuccess()) {
                    GetFaceVerifyStringResp resp = (GetFaceVerifyStringResp) httpResponse.getData();
                    // On success the message argument is null. A response that arrives here
                    // without success gives no callback.
                    mView.onGetVerifyString(true, resp, null);

                }
            }

            @Override
            public void onResponseCodeError(int code, String message) {
                // The error reaches the view with a null resp and the server's message.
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

                    // Only the exact string "T" counts as passed. Anything else, including null,
                    // is reported as a failure with code 200 and the response message, which lets
                    // the view tell a rejected face check from a request error carrying the
                    // server's code.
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
                    // The 200 code marks success in the same way as in the face result callback.
                    mView.onServerFreezeMoney(true, resp, 200, null);
                }
            }

            @Override
            public void onResponseCodeError(int code, String message) {
                mView.onServerFreezeMoney(false, null, code, message);
            }
        });
    }

    public void doAlipayFreezeMoney(final String orderInfo) {
        // The view must be an Activity, because PayTask is built from it; any other IConfirm
        // implementation throws ClassCastException here.
        final Activity activity = (Activity) mView;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map to the main-thread handler, which turns it into
                // onAlipayFreezeResult.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts a new thread.
        payThread.start();
    }

    public void createOrderReport( BlurPointBean blurPointBean) {
        // Reports an event point; the view receives the raw data object only when the report
        // succeeds.
        addNetworkObservable(apiStores.blurPointReport( blurPointBean), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse) {
               if(httpResponse.isSuccess()){
                    mView.onBluredPoint(httpResponse.getData());
                }

            }
        });
    }
}
