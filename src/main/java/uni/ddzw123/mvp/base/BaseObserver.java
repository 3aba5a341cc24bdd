/*
 * RxJava observer for HttpResponse streams that ties a request to a BaseView. It can show loading
 * when it is built, stops early when no network is available, passes each response to the
 * subclass, and turns failures into toasts or a forced re-login. Unsuccessful codes go through
 * onResponseCodeError, whether they come in a delivered response or in an HTTP error body.
 */
package uni.ddzw123.mvp.base;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.xuexiang.xutil.net.NetworkUtils;
import com.youth.banner.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import uni.ddzw123.R;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;
import uni.ddzw123.mvp.views.user.viewimpl.LoginOutActivity;
import uni.ddzw123.myapp.MyApp;

public abstract class BaseObserver<T> implements Observer<HttpResponse<T>>{
    private BaseView mBaseView;

    /**
     * Shows the loading message as soon as the observer is built, before it is subscribed.
     */
    public BaseObserver(BaseView baseView) {
        this.mBaseView = baseView;
        if (baseView!=null) {
            baseView.showLoading(MyApp.getApp().getString(R.string.loading));
        }
    }

    public BaseObserver(BaseView baseView,boolean isShowLoading) {
        this.mBaseView = baseView;
        if (baseView!=null) {
            if (isShowLoading)
            baseView.showLoading(MyApp.getApp().getString(R.string.loading));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // 网络不可用
        if (!NetworkUtils.isNetworkAvailable()) {
            // Disposing first cancels the request. onError is then called directly with
            // NetworkErrorException, so the usual error toast appears, followed by showNoNetwork.
            d.dispose();
            onError(new NetworkErrorException());
            //网络不可用的提示必须进行操作
            if(mBaseView!=null) mBaseView.showNoNetwork();
        }
    }

    @Override
    public void onNext(HttpResponse<T> response) {
        // onResponseSuccess is called for every response, including unsuccessful ones, so
        // subclasses must check isSuccess themselves; code error handling runs after it.
        if(mBaseView!=null) mBaseView.showContent();
        //成功处理
        onResponseSuccess(response);
        //异常处理
        if (!response.isSuccess()) onResponseCodeError(response.getCode(), response.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.d("onError:" + e.getMessage());
        // With no BaseView the error is only logged. A NetworkErrorException shows the same toast
        // as a socket timeout.
        if(mBaseView!=null){
            mBaseView.showError();
            if (e instanceof SocketTimeoutException) {
                ToastUtils.showShort("连接超时,请稍后重试");
            } else if (e instanceof NetworkErrorException) {
                ToastUtils.showShort("连接超时,请稍后重试");
            } else if (e instanceof HttpException) {
                // For HTTP errors the error body is parsed as an HttpResponse, so server codes
                // such as 401 still reach onResponseCodeError. If the body fails to parse, the
                // exception message is toasted instead.
                ResponseBody response = (((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e).response()).errorBody();
                try {
                    Gson gson = new Gson();
                    HttpResponse httpResponse = gson.fromJson(response.string(), HttpResponse.class);
                    if (httpResponse!=null && !httpResponse.isSuccess()) onResponseCodeError(httpResponse.getCode(), httpResponse.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtils.showShort(e.getMessage());
                }
            } else {
                ToastUtils.showShort("网络错误,请稍后重试");
            }
        }
    }

    @Override
    public void onComplete() {
        LogUtils.d("onComplete");
    }

    public abstract void onResponseSuccess(HttpResponse<T> response);

    public void onResponseCodeError(int code, String message) {
        if (mBaseView != null) mBaseView.showError();
        // A 401 clears the stored user and opens LoginOutActivity, unless either login screen is
        // already in the back stack, so repeated 401s do not open it twice. Any other code toasts
        // the server message if it is not empty.
        switch (code) {
            case 401:
                // 401: 清除登录用户，登录页不在栈中时跳转
                MainModel.getInstance().setUser(null);
                if (!ActivityUtils.isActivityExistsInStack(Login2Activity.class)&&!ActivityUtils.isActivityExistsInStack(LoginOutActivity.class)){
                    com.xuexiang.xutil.app.ActivityUtils.startActivity(LoginOutActivity.class);
                }
                break;
            default:
                if(!TextUtils.isEmpty(message)) ToastUtils.showShort( message);
                break;
        }
    }
}
