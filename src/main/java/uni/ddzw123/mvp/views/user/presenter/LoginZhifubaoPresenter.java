/*
 * Drives an Alipay authorization used for binding. getZhifubaoSign fetches a sign from the server
 * for the view. launchZhifubaoLogin runs the Alipay SDK's AuthTask with a given sign on a worker
 * thread, and bindAliPay sends an auth code to the server. The SDK result comes back through
 * mHandler, which runs on the main looper, so zhifubaoLoginResult is called on the UI thread. The
 * view must be an Activity for launchZhifubaoLogin to work.
 */
package uni.ddzw123.mvp.views.user.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.base.BasePresenter;
import uni.ddzw123.mvp.model.AliPayBindSignResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.alipay.AuthResult;
import uni.ddzw123.mvp.views.user.iview.ILoginZhifubao;

public class LoginZhifubaoPresenter extends BasePresenter<ILoginZhifubao> {
    /**
     * Tags messages that carry an AuthTask result, so handleMessage ignores any other message.
     */
    private static int SDK_AUTH_FLAG = 0x101;
    /**
     * Created in the constructor, so it already exists before launchZhifubaoLogin can post to it.
     */
    private Handler mHandler;

    public LoginZhifubaoPresenter(ILoginZhifubao mView) {
        super(mView);
        initHandler();
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SDK_AUTH_FLAG) {
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    AuthResult authResult = new AuthResult(map, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        mView.zhifubaoLoginResult(true, authResult);
                    } else {
                        mView.zhifubaoLoginResult(false, authResult);
                        // 其他状态值则为授权失败
                    }
                }
            }
        };
    }
    public void getCode(String phone) {
        addNetworkObservable(apiStores.getCode(phone), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
            }
        });
    }

    public void getZhifubaoSign() {
        addNetworkObservable(apiStores.getZhifubaoSign(), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                if (mHttpResponse.isSuccess()) {
                    AliPayBindSignResp resp = (AliPayBindSignResp) mHttpResponse.getData();
                    mView.getAliSing(resp);
                }
            }
        });
    }

    public void launchZhifubaoLogin(String sign){
        // Precondition: the view must be an Activity, or this cast throws ClassCastException
        // before any thread starts.
        Activity aliBindActivity = (Activity) mView;
        Runnable authRunnable = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(aliBindActivity);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(sign, true);
            Message msg = new Message();
            msg.what = SDK_AUTH_FLAG;
            msg.obj = result;
            // Posting through the main-looper handler moves the result off the worker thread
            // before the view is touched.
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();

    }

    public void bindAliPay(String authCode) {
        addNetworkObservable(apiStores.bindAliPay(authCode), new BaseObserver(mView) {
            @Override
            public void onResponseSuccess(HttpResponse mHttpResponse) {
                // On failure the server's message is forwarded; on success the message is null.
                if (mHttpResponse.isSuccess()) {
                    mView.onBindAliPayResult(true, null);
                } else {
                    mView.onBindAliPayResult(false, mHttpResponse.getMessage());
                }
            }
        });
    }
}
