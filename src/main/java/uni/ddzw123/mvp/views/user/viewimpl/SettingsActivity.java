/*
 * Settings screen that shows the app version and opens the agreement and privacy pages in a
 * WebActivity. It also starts the phone-change and permission screens, and handles logout and
 * account cancellation through TipDialog confirmations. Logout and a successful cancellation both
 * clear the user in MainModel and post MsgEvent(1, false) on EventBus for its subscribers.
 * Cancellation is requested from SettingPresenter, which answers through unregisterResult. Views
 * and clicks are wired by the generated binding, so the layout ids used here and in @OnClick must
 * match the ones the binding looks up.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.net.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.iview.ISettings;
import uni.ddzw123.mvp.views.user.presenter.SettingPresenter;
import uni.ddzw123.mvp.views.web.WebActivity;
import com.blankj.utilcode.util.SpanUtils;
import uni.ddzw123.utils.dialog.TipDialog;

public class SettingsActivity extends MvpActivity<SettingPresenter> implements ISettings {
    /**
     * Logout confirmation, kept in a field only so onDestroy can dismiss it.
     */
    private TipDialog tipDialog;
    @BindView(R.id.exit)
    TextView exit;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.privacy)
    TextView privacy;
    @BindView(R.id.exit_ll)
    ViewGroup exitLL;
    @BindView(R.id.ll_bottom_divider)
    ViewGroup llBottomDivider;
    @BindView(R.id.version)
    TextView tvVersion;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void init() {
        setTitle("设置");
        setToolsBarStyle(true);
        // The logout row and the divider below it appear only while a user is stored, so a guest
        // sees neither.
        exitLL.setVisibility(MainModel.getInstance().getUser() == null?View.GONE:View.VISIBLE);
        llBottomDivider.setVisibility(MainModel.getInstance().getUser() == null?View.GONE:View.VISIBLE);
        tvVersion.setText(AppUtils.getAppVersionName());
    }

    /**
     * Every id listed here gets a click listener from the binding; an id with no matching case in
     * the switch does nothing when clicked.
     */
    @OnClick({R.id.service,R.id.unregister_account_ll, R.id.exit_ll, R.id.change_phone_ll, R.id.permission_ll, R.id.privacy, R.id.version_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service:
                WebActivity.startWebActivity(this, getString(R.string.user_service_policy), "https://web.app.example/UserAgreement.html");
                break;
            case R.id.privacy:
                WebActivity.startWebActivity(this, getString(R.string.terms_of_service), "https://web.app.example/privacy.html");
                break;
            case R.id.exit_ll:
                tipDialog = new TipDialog(this);
                tipDialog.show();
                tipDialog.setTipTitle("温馨提示");
                tipDialog.setTipMessage("是否确认退出登录?");
                tipDialog.setTipClickListener(new TipDialog.TipClickListener() {
                    @Override
                    public void clickSure() {
                        // The user is cleared before the event is posted, so subscribers read the
                        // logged-out state; the activity then closes itself.
                        MainModel.getInstance().setUser(null);
                        EventBus.getDefault().post(new MsgEvent<>(1, false));
                        finish();
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
                break;
            case R.id.change_phone_ll:
                ActivityUtils.startActivity(ChangePhoneActivity.class);
                break;
            case R.id.permission_ll:
                ActivityUtils.startActivity(PermissionManagerActivity.class);
                break;
            case R.id.unregister_account_ll:
                unregisterDialog();
                break;
        }
    }

    /**
     * At most one cancellation dialog exists at a time, because each call dismisses the previous
     * one before replacing it.
     */
    private TipDialog unRegisterDialog;

    private void unregisterDialog() {
        if (unRegisterDialog != null) {
            unRegisterDialog.dismiss();
            unRegisterDialog = null;
        }
        unRegisterDialog = new TipDialog(this);
        unRegisterDialog.show();
        unRegisterDialog.setTipTitle("提示");
        // The message is built as spans on the dialog's own TextView: plain text followed by a
        // colored, underline-free clickable title that opens the notice page.
        SpanUtils.with(unRegisterDialog.getTvMessage())
                .append("注销后会清除账户相关信息，7天内如登录自动解除注销，查看")
                .append("《租机宝注销须知》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The page opens only when a network is available; otherwise a short toast
                        // is shown and nothing else happens.
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.showShort("网络异常");
                            return;
                        }
                        WebActivity.startWebActivity(SettingsActivity.this, "注销须知", "https://web.app.example/zhuxiao.html");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .setForegroundColor(Color.parseColor("#F1B006"))
                .create();
        unRegisterDialog.setTipClickListener(new TipDialog.TipClickListener() {
            @Override
            public void clickSure() {
                // The dialog closes before the request, so it is not left on screen while the
                // presenter works; the outcome arrives in unregisterResult.
                unRegisterDialog.dismiss();
                mvpPresenter.unregister();
            }

            @Override
            public void clickCancel() {
                unRegisterDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing any showing dialog here keeps it from outliving the activity's window.
        super.onDestroy();
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        if (unRegisterDialog != null && unRegisterDialog.isShowing()) {
            unRegisterDialog.dismiss();
        }
    }

    @Override
    public void unregisterResult(boolean success) {
        // A failed request leaves the user logged in and shows nothing from here. On success the
        // same logout steps run as for exit, and then MainActivity is started; this method does
        // not finish the current activity.
        if (success) {
            ToastUtils.showShort("注销申请成功");
            MainModel.getInstance().setUser(null);
            EventBus.getDefault().post(new MsgEvent<>(1, false));
            ActivityUtils.startActivity(MainActivity.class);
        }
    }
}
