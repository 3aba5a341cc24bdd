/*
 * Drives the to-be-completed order screen for an ITobeCompleteOrder view. It loads that list, runs
 * face verification and deposit freezing, fetches a top notice and outer goods detail, and handles
 * an Alipay freeze payment. Network methods pass an apiStores request to addNetworkObservable and
 * forward the cast payload of a successful response to a view callback. The Alipay path runs payV2
 * on a worker thread and posts the result to a main-looper handler created in the constructor, and
 * the view must be an Activity for that path.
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
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GetFaceVerifyResultResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.OuterGoodsDetailResp;
import uni.ddzw123.mvp.model.TopNotifyResp;
import uni.ddzw123.mvp.model.alipay.PayResult;
import uni.ddzw123.mvp.views.order.iview.ITobeCompleteOrder;

public class TobeCompleteOrderPresenter extends BasePresenter<ITobeCompleteOrder>
{

    public TobeCompleteOrderPresenter(ITobeCompleteOrder view)
    {
        super(view);
        // mHandler must exist before doAlipayFreezeMoney posts to it, so it is created during
        // construction.
        initHandler();
    }

    /**
     * 获取待完成订单列表
     */
    public void getTobeCompleteList()
    {
        addNetworkObservable(apiStores.getTobeCompleteList(), new BaseObserver(mView)
        {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse)
            {
                if (httpResponse.isSuccess())
                {
                    // The payload is used as a raw, untyped List, so the view receives it as is
                    // and must cast the elements itself.
                    List dataList= (List) httpResponse.getData();

                    ((ITobeCompleteOrder)mView).getTobeCompleteList(dataList);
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

                    // The boolean separates success, with the response object and a null message,
                    // from failure, with a null object and the server message.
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
                    // Only the exact string "T" passes. Any other value reports failure with code
                    // 200 and the response message, while request errors keep their own code
                    // through onResponseCodeError.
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

                    // Success reports code 200 with the freeze data, and error codes arrive below
                    // with a null payload.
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
    private static int SDK_PAY_FLAG = 0x103;
    private Handler mHandler;
    private void initHandler(){
        // Uses the main looper so the view callback runs on the UI thread after the payment
        // finishes on the worker thread.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what) {
                    // This literal must stay equal to SDK_PAY_FLAG, which the worker sets as
                    // msg.what, or the result is ignored by the default branch.
                    case 0x103: {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            mView.onAlipayFreezeResult(true,payResult.getResult());
                        } else {
                            // Status and result text are joined without a separator, so status
                            // "1234" with result "abc" gives "1234abc".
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
        // Precondition: the view is itself an Activity, since PayTask is built from it; any other
        // view type throws ClassCastException here.
        final Activity activity = (Activity) mView;
        Runnable payRunnable = new Runnable() {
            @Override public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why this runs on a separate
                // thread.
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
     * 获取顶部通知
     */
    public void getTopNotify()
    {
        // The observer is built with null rather than the view, and the argument 3 is passed
        // through unchanged; only the message field of the response is shown to the view.
        addNetworkObservable(apiStores.getTopNotify(3), new BaseObserver(null)
        {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse)
            {
                if (httpResponse.isSuccess())
                {
                    TopNotifyResp dataList= (TopNotifyResp) httpResponse.getData();

                    mView.onGetTopNotifyResult(dataList.message);
                }
            }

        });
    }

    /**
     * 获取外网商品详情
     */
    public void getOuterGoodsDetailUrl(String orderNo){
        addNetworkObservable(apiStores.getOuterGoodsDetailUrl(orderNo), new BaseObserver(mView)
        {
            @Override
            public void onResponseSuccess(HttpResponse httpResponse)
            {
                if (httpResponse.isSuccess())
                {
                    OuterGoodsDetailResp goodsDetailResp= (OuterGoodsDetailResp) httpResponse.getData();

                    // The whole response object is forwarded, and no onResponseCodeError override
                    // is given for this request.
                    mView.onGetOuterGoodsDetail(goodsDetailResp);
                }
            }

        });
    }


}
