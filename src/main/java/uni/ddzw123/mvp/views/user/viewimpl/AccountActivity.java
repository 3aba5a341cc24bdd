/*
 * Shows the account security screen and handles its three actions. Change phone opens
 * ChangePhoneActivity. Log out asks for confirmation through a TipDialog and then clears the user
 * held by MainModel. Unregister shows a custom dialog whose sure button asks AccountPresenter to
 * unregister. The presenter answers through unregisterResult, which repeats the log-out steps and
 * opens MainActivity. Both dialogs are kept in fields so onDestroy can dismiss whichever one is
 * still showing.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.views.a_entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.iview.IAccount;
import uni.ddzw123.mvp.views.user.presenter.AccountPresenter;
import uni.ddzw123.mvp.views.web.WebActivity;
import uni.ddzw123.utils.dialog.TipDialog;

public class AccountActivity extends MvpActivity<AccountPresenter> implements IAccount {


    @BindView(R.id.change_phone_ll)
    LinearLayoutCompat changePhoneLl;
    @BindView(R.id.unregister_account_ll)
    LinearLayoutCompat unregisterAccountLl;
    /**
     * Held as fields only so onDestroy can dismiss them; each click builds a new instance and
     * replaces the previous one.
     */
    private TipDialog tipDialog;
    private Dialog dialog;

    @Override
    protected void init() {
        setTitle("账户安全");
        setToolsBarStyle(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    /**
     * The view binding routes clicks on all three ids here, and the switch picks the action by id.
     */
    @OnClick({R.id.change_phone_ll, R.id.exit, R.id.unregister_account_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phone_ll:
                //换绑手机号
                ActivityUtils.startActivity(ChangePhoneActivity.class);
                break;
            case R.id.unregister_account_ll:
                //注销账号
                unregisterDialog();
                break;
            case R.id.exit:
                tipDialog = new TipDialog(this);
                tipDialog.show();
                tipDialog.setTipTitle("温馨提示");
                tipDialog.setTipMessage("是否确认退出登录?");
                tipDialog.setTipClickListener(new TipDialog.TipClickListener() {
                    @Override
                    public void clickSure() {
                        // Clearing the stored user and then posting MsgEvent(1, false) on the
                        // default EventBus lets subscribers elsewhere react to the log-out before
                        // this screen finishes.
                        MainModel.getInstance().setUser(null);
                        EventBus.getDefault().post(new MsgEvent<>(1, false));
                        finish();
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
                break;
        }
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Any dialog still showing is dismissed so it is not left on a window whose activity is
        // gone. The null checks cover a user who never opened one.
        super.onDestroy();
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Each call builds a new Dialog from dialog_unregister_tip. Cancel only dismisses it, while
     * sure dismisses it and then calls the presenter. The message text is built with spans.
     */
    private void unregisterDialog() {

        dialog = new Dialog(this, R.style.dialog);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_unregister_tip, null);

        rootView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rootView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The outcome arrives later through unregisterResult.
                mvpPresenter.unregister();
            }
        });
        TextView message = rootView.findViewById(R.id.tip_message);
        // SpanUtils applies each setter to the most recent append. The click span and colour reach
        // only the bracketed notice title, and bold reaches only the line-break confirm text.
        SpanUtils.with(message)
                .append("注销账号将会清除您账号的相关信息,具体信息请点击")
                .append("《星辰注销须知》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                        // The notice is a web page, so with no network a short toast is shown
                        // instead and WebActivity is not opened.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("网络异常");
                            return;
                        }

                        WebActivity.startWebActivity(AccountActivity.this, "注销须知",
                                "https://web.app-host.example/zhuxiao.html");

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Turns off the underline that ClickableSpan draws by default; the colour
                        // comes from setForegroundColor.
                        ds.setUnderlineText(false);
                    }
                }).setForegroundColor(Color.parseColor("#fe5620"))   // 字体颜色
                .append("查看,")
                .append("\n确认注销")
                .setBold()
                .append(" ?")
                .create();
        dialog.setContentView(rootView);
        // Neither back nor an outside tap closes the dialog, so the user must choose cancel or
        // sure.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The width is 90% of the screen width, truncated to an int, and the height wraps the
        // content. For example, a 1080 px screen gives 972 px.
        window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

    }

    @Override
    public void unregisterResult(boolean isSuccess) {
        // Only success is handled. On failure the screen stays as it is. On success the log-out
        // steps are repeated and MainActivity is opened.
        if (isSuccess) {
            ToastUtils.showShort("注销申请成功");
            MainModel.getInstance().setUser(null);
            EventBus.getDefault().post(new MsgEvent<>(1, false));
            ActivityUtils.startActivity(MainActivity.class);
        }
    }
}
