/*
 * Lets the user switch the account to a new phone number. First a code is requested for the
 * number, then the number, the code and the device model are sent to make the change. init builds
 * the agreement checkbox text with two tappable spans, each of which opens a WebActivity page, and
 * adds watchers that call judgeBtnEnable. The presenter answers through sendCodeResult, which
 * starts a 60-second resend countdown held in mdDisposable. It also answers through change, which
 * closes the screen on success or shows the server's message.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xutil.common.RegexUtils;
import com.xuexiang.xutil.net.NetworkUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.views.user.iview.IChangePhone;
import uni.ddzw123.mvp.views.user.presenter.ChangePhonePresenter;
import uni.ddzw123.mvp.views.web.WebActivity;
import com.blankj.utilcode.util.SpanUtils;
import uni.ddzw123.utils.SysUtil;
import uni.ddzw123.utils.popup.ProtocalPopup;

public class ChangePhoneActivity extends MvpActivity<ChangePhonePresenter> implements IChangePhone {
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.gain_code)
    TextView gainCode;
    @BindView(R.id.secret)
    CheckBox secret;
    @BindView(R.id.change)
    TextView change;
    private Disposable mdDisposable;
    ProtocalPopup protocalPopup;


    @Override
    protected ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter(this);
    }

    @Override
    protected void init() {
        setToolsBarStyle(true);
        setTitle("更改手机号");
        secret.setSelected(false);
        // Builds the checkbox label from alternating gray plain text and bold blue links with no
        // underline.
        SpanUtils.with(secret)
                .append("我已阅读并同意")
                .setForegroundColor(Color.parseColor("#333333"))
                .append("《用户协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Without a network the page is not opened, and a short toast is shown
                        // instead.
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.showShort("网络异常");
                            return;
                        }
                        WebActivity.startWebActivity(ChangePhoneActivity.this, getString(R.string.user_service_policy), "https://web.rentapp.example/UserAgreement.html");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // updateDrawState styles the link text itself, replacing the default link
                        // color and underline.
                        ds.setColor(Color.parseColor("#008ff8"));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                })
                .append("和")
                .setForegroundColor(Color.parseColor("#333333"))
                .append("《隐私政策协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.showShort("网络异常");
                            return;
                        }
                        WebActivity.startWebActivity(ChangePhoneActivity.this, getString(R.string.terms_of_service), "https://web.rentapp.example/privacy.html");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#008ff8"));
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                })
                .create();
        addListener();
    }

    private void addListener() {
        // Edits to the number and the code, and toggles of the checkbox, all go through
        // judgeBtnEnable.
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeBtnEnable();
            }
        });
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeBtnEnable();
            }
        });

        secret.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                judgeBtnEnable();
            }
        });
    }

    @OnClick({R.id.gain_code, R.id.change})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the phone format check runs first for each of them.
        // An invalid number blocks both sending a code and making the change.
        String phone = number.getText().toString().trim();
        String vCode = code.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("手机号码格式不正确");
            return;
        }
        switch (view.getId()) {
            case R.id.gain_code:
                mvpPresenter.getCode(phone);
                break;
            case R.id.change:
                //修改手机号
                if (TextUtils.isEmpty(vCode)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                if (!secret.isChecked()) {
                    // With the box unchecked, the handler hides the keyboard, shows a toast and
                    // opens the agreement popup anchored to the checkbox. No request is sent.
                    KeyboardUtils.hideSoftInput(secret);
                    ToastUtils.showShort("请阅读并同意协议");
                    showProtocal();
                    return;
                }
                // The phone model is sent as the device type along with the change request.
                String devices_type = SysUtil.getPhoneModel();
                mvpPresenter.change(phone, vCode, devices_type);
                break;
            default:
                break;
        }
    }


    private void showProtocal() {
        // Popups do not stack: while one is showing, repeated taps do nothing.
        if (protocalPopup != null && protocalPopup.isShowing()) {
            return;
        }
        protocalPopup = new ProtocalPopup(this);
        protocalPopup.showPopupWindow(secret);
    }

    private void judgeBtnEnable() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a running countdown so its callbacks no longer update the destroyed
        // views.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }

    @Override
    public void sendCodeResult(boolean isSuccess) {
        // A refused request shows the server's message (BaseObserver) and starts no countdown.
        if (!isSuccess) return;
        ToastUtils.showShort("已成功发送验证码");
        //接口返回验证码发送成功，开始倒计时
        gainCode.setEnabled(false);
        // intervalRange emits 0 through 60, the first value at once and then one per second. The
        // label shows 60 - it, so it reads 60s, 59s ... 0s. Completion after the last value
        // re-enables the button and resets its label.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(it -> gainCode.setText(String.format(Locale.ENGLISH, "已发送验证码(%ds)", 60 - it)))
                .doOnComplete(() -> {
                    gainCode.setEnabled(true);
                    gainCode.setText("发送验证码");
                }).subscribe();
    }

    @Override
    public void change(boolean isSuccess, String msg) {
        // On failure the server's message is shown, and the screen stays open for another try.
        if (isSuccess) {
            ToastUtils.showShort("修改成功");
            ChangePhoneActivity.this.finish();
        } else {
            ToastUtils.showShort(msg);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }
}
