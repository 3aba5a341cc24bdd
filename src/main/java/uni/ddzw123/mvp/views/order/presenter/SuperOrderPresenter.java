/*
 * Drives the order screen's server calls and an Alipay deposit-freeze flow for an ISuperOrder
 * view. Each network method builds a request from apiStores and passes it to addNetworkObservable
 * with a BaseObserver bound to the view. On a successful response it casts the payload to its
 * response type and forwards it to a matching view callback, and several methods also report error
 * codes through onResponseCodeError. The Alipay path runs payV2 on a worker thread and posts the
 * result map to mHandler. That handler is created in the constructor on the main looper and turns
 * the map into onAlipayFreezeResult, so the view must be a Fragment.
 */
package uni.ddzw123.mvp.views.order.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyResultResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.OrderListResp;
import uni.ddzw123.mvp.model.OuterGoodsDetailResp;
import uni.ddzw123.mvp.model.UrlBean;
import uni.ddzw123.mvp.model.WechatServerUrlResp;
import uni.ddzw123.mvp.model.alipay.PayResult;
import uni.ddzw123.mvp.views.order.iview.ISuperOrder;

public class SuperOrderPresenter extends BasePresenter<ISuperOrder>
{

    public SuperOrderPresenter(ISuperOrder view)
    {
        super(view);
        // The worker thread in doAlipayFreezeMoney posts to mHandler, so the handler has to exist
        // before any payment starts; creating it here guarantees that order.
        initHandler();
    }

    /**
     * 获取订单列表，状态35和16分别合并查询"35,37"和"15,16"
     */
    public void getOrderList(int state,int page)
    {
        // Builds the state filter sent to the server: 35 becomes "35,37", 16 becomes "15,16", and
        // any other value is sent alone, so state 20 gives "20".
        String orderSate = String.valueOf(state);
        if(state == 35)
        {
            orderSate = "35,37";
        }
        else if(state == 16)
        {
            orderSate = "15,16";
        }

        addNetworkObservable(apiStores.getOrderList(orderSate,page), new BaseObserver(mView)
        {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse)
            {
                // Only successful responses reach the view, and a null payload is dropped, so the
                // list callback is not called at all in that case.
                if (httpResponse.isSuccess())
                {
                    OrderListResp orderListResp= (OrderListResp) httpResponse.getData();
                    if(orderListResp!=null){
                        ((ISuperOrder)mView).getOrderList(orderListResp.data);
                    }
                }
            }

        });
    }

    /**
     * 跳转地址
     */
    public void getUrl(String order_no){
        addNetworkObservable(apiStores.getOutUrl(order_no), new BaseObserver(mView)
        {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse)
            {
                if (httpResponse.isSuccess())
                {
                    UrlBean url= (UrlBean) httpResponse.getData();
                    mView.getUrl(url.getUrl());
                }
            }
        });
    }

    /**
     * 获取人脸认证字符串
     */
    public void getFaceVerifyString(String order_no,String source){
        addNetworkObservable(apiStores.getFaceVerifyString(order_no,source), new BaseObserver(mView)
        {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse)
            {
                if (httpResponse.isSuccess())
                {
                    GetFaceVerifyStringResp getFaceVerifyStringResp= (GetFaceVerifyStringResp) httpResponse.getData();
                    // Success and failure share one callback and are told apart by the boolean: on
                    // success the response object is passed with a null message, and on an error
                    // code the object is null and the message carries the server text.
                    mView.onGetVerifyString(true,getFaceVerifyStringResp,null);
                }
            }
            @Override
            public void onResponseCodeError(int code, String msg)
            {
                mView.onGetVerifyString(false,null,msg);
            }
        });
    }



    /**
     * 获取人脸认证结果
     */
    public void getFaceVerifyResult(String order_id){
        addNetworkObservable(apiStores.getFaceVerifyResult(order_id), new BaseObserver(mView)
        {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse)
            {

                if (httpResponse.isSuccess())
                {
                    GetFaceVerifyResultResp faceVerifyResultResp= (GetFaceVerifyResultResp) httpResponse.getData();
                    // Only the exact string "T" counts as passed. Any other value reports failure
                    // with code 200 and the response message, so the view can tell a rejected
                    // check from a failed request, which arrives with its own code below.
                    if("T".equals(faceVerifyResultResp.passed)){
                        mView.onFaceVerifyResult(true,200,null);
                    }else{
                        mView.onFaceVerifyResult(false,200,httpResponse.getMessage());
                    }
                }
            }
            @Override
            public void onResponseCodeError(int code, String msg)
            {
                mView.onFaceVerifyResult(false,code,msg);
            }
        });
    }

    /**
     * 服务器保证金冻结
     */
    public void serverFreezeMoney(String order_id){
        addNetworkObservable(apiStores.serverFreezeMoney(order_id), new BaseObserver(mView)
        {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse)
            {

                if (httpResponse.isSuccess())
                {
                    FreezeMoneyResp freezeMoneyResp= (FreezeMoneyResp) httpResponse.getData();

                    // Success reports code 200 with the freeze data and no message, while error
                    // codes arrive through onResponseCodeError with a null payload.
                    mView.onServerFreezeMoney(true,freezeMoneyResp,200,null);
                }
            }
            @Override
            public void onResponseCodeError(int code, String msg)
            {
                mView.onServerFreezeMoney(false,null,code,msg);
            }
        });
    }


    /**
     * 获取支付对象结果的回调handler
     */
    private static int SDK_PAY_FLAG = 0x108;
    private Handler mHandler;
    private void initHandler(){
        // Bound to the main looper so onAlipayFreezeResult runs on the UI thread even though the
        // payment result is produced on a worker thread.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what) {
                    // This literal must stay equal to SDK_PAY_FLAG, which the worker sets as
                    // msg.what; otherwise the result falls to default and the view is never told.
                    case 0x108: {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            mView.onAlipayFreezeResult(true,payResult.getResult());
                        } else {
                            // On failure the status and result text are joined with no separator,
                            // so status "1234" with result "abc" yields "1234abc".
                            mView.onAlipayFreezeResult(false,payResult.getResultStatus()+payResult.getResult());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 支付宝支付，冻结保证金
     */
    public void doAlipayFreezeMoney(final String orderInfo){
        // Precondition: the view is a Fragment attached to an activity, because PayTask is built
        // from its host activity; any other view type throws ClassCastException here.
        final Fragment fragment = (Fragment) mView;
        Runnable payRunnable = new Runnable() {
            @Override public void run() {
                PayTask alipay = new PayTask(fragment.getActivity());
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // rather than the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes back through mHandler instead of calling the view from this
                // background thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * getOuterGoodsDetailUrl
     */
    public void getOuterGoodsDetailUrl(String orderNo){
        // Fetches outer goods detail for an order number and hands the whole response object to
        // the view; no onResponseCodeError override is given here.
        addNetworkObservable(apiStores.getOuterGoodsDetailUrl(orderNo), new BaseObserver(mView)
        {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse)
            {
                if (httpResponse.isSuccess())
                {
                    OuterGoodsDetailResp goodsDetailResp= (OuterGoodsDetailResp) httpResponse.getData();

                    mView.onGetOuterGoodsDetail(goodsDetailResp);
                }
            }

        });
    }

    /**
     * getWechatServerUrl
     */
    public void getWechatServer(){
        addNetworkObservable(apiStores.getWechatServerUrl(), new BaseObserver(mView)
        {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse)
            {
                if (httpResponse.isSuccess())
                {
                    WechatServerUrlResp goodsDetailResp= (WechatServerUrlResp) httpResponse.getData();

                    // Only the value field of the response reaches the view.
                    mView.onGetWechatServerUrl(goodsDetailResp.value);
                }
            }

        });
    }


}
