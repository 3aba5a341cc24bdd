/*
 * Shows a small dialog-sized screen after the user is logged out. initLocal clears the stored user
 * and the shared Retrofit instance, posts a logged-out MsgEvent, then subscribes to MsgEvent
 * itself. Back is swallowed, so the screen closes only through cancel or when a later successful
 * login posts type 1 with true; sure opens Login2Activity.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.xuexiang.xutil.app.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity;
import uni.ddzw123.mvp.base.CommonHelper;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.retrofit.RetrofitFactory;

public class LoginOutActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_out;
    }

    @Override
    protected void setSysTheme() {
    }


    @Override
    protected void initLocal() {
        setToolsBarVisibility(false);
        WindowManager.LayoutParams p = getWindow().getAttributes();//获取对话框当前的参数值
        p.width = CommonHelper.INSTANCE.dip2px(this, 300.0f);
        p.height = CommonHelper.INSTANCE.dip2px(this, 125.0f);

        getWindow().setAttributes(p);//设置生效
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white));
        MainModel.getInstance().setUser(null);
        RetrofitFactory.mRetrofit = null;

        // The false event is posted before register, so this activity doesn't receive its own
        // logged-out event.
        EventBus.getDefault().post(new MsgEvent<>(1, false));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msg) {
        switch (msg.type) {
            case 1:
                // Only a true payload, as posted by Login2Activity after a successful login,
                // finishes this screen.
                if ((boolean) msg.data) {
                    finish();
                }
                break;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the screen can't be closed that way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }



    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.sure:
                ActivityUtils.startActivity(Login2Activity.class);
                break;
        }
    }
}
