/*
 * Base for screens that pair an activity with a presenter of type P. onCreate sets up the status
 * bar, inflates getLayoutId, binds views, records this class as the notification entrance, reads
 * the launching intent, attaches the presenter and finally calls initViews; onDestroy calls
 * releaseResources before detaching the presenter. requireLogin and loginLauncher form a login
 * gate: the stored LoginCallback runs when the login screen returns, but only if a token is
 * present by then.
 */
package uni.ddzw123.base;

import androidx.activity.result.ActivityResultLauncher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import android.widget.Toast;

import h.a.e.BasePresenter;
import h.a.e.LoginCallback;
import h.a.e.LoginResultContract;
import app.core.util.ConfirmDialog;
import app.core.util.DialogUtils;
import h.a.k.StatusBarUtils;
import app.core.util.StringUtils;

import uni.ddzw123.myapp.MyApp;

public abstract class BaseActivity<P extends BasePresenter, CONTRACT> extends AppCompatActivity {
    public P presenter;
    /**
     * Bound to the main looper in the constructor, so anything posted here runs on the UI thread.
     */
    public Handler handler;
    public MyApp app;
    public LoginCallback callback;

    public BaseActivity() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Q and later the bar is made transparent, with dark icons and content laid out behind
        // it; from Lollipop to P only the translucent flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            // 清除半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏字体颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 添加状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtils.setLightStatusBar(this, true);

        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        app = (MyApp) getApplication();
        // Each newly created activity replaces the entrance, so the most recently created screen
        // class becomes the notification target.
        app.setNotificationEntrance(getClass());//更新通知栏跳转入口

        //处理意图
        parseIntent();

        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

        //初始化视图
        initViews();
    }


    @Override
    public void onDestroy() {
        releaseResources();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so parseIntent and later getIntent calls see the new extras
        // instead of the launch intent.
        setIntent(intent);
        parseIntent();
    }

    abstract public int getLayoutId();

    abstract public void initViews();

    abstract public P createPresenter();

    abstract public void releaseResources();

    //处理意图
    public final void parseIntent() {
        if (getIntent().hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {// 七鱼会话通知
            new ConfirmDialog(this);
            setIntent(new Intent()); //做个标记，防止二次打开
        }
    }

    //判断是否登录
    public boolean isLoggedIn() {
        return !StringUtils.isEmpty(StringUtils.getToken(this));
    }

    //跳转页面
    public void openActivity(Class<?> clazz) {
        // Same as jumpTo, so this screen also finishes after starting the target.
        jumpTo(clazz);
    }

    //跳转页面并finish自己
    public void jumpTo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
    }

    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which the Activity Result API requires. The result value itself is ignored; success is
     * judged by the stored token.
     */
    public ActivityResultLauncher<Boolean> loginLauncher = registerForActivityResult(new LoginResultContract(), result -> {
        if (isLoggedIn()) {
            if (callback != null) callback.onLoggedIn();
        }
    });

    //判断并跳转页面
    public boolean requireLogin(LoginCallback callback) {
        // Returns true at once when a token exists; otherwise it shows the dialog and returns
        // false immediately, and the callback runs later from loginLauncher. With a null callback,
        // confirming the dialog starts nothing.
        if (isLoggedIn()) {
            return true;
        } else {
            DialogUtils.showConfirmDialog(BaseActivity.this, "您需要登录后,才可以使用该功能", () -> {
                if (callback != null) {
                    this.callback = callback;
                    loginLauncher.launch(true);
                }
            });
        }
        return false;
    }

    //显示toast
    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
