/*
 * Runs a two-step flow for changing the account's phone number: first a code sent to the current
 * number is verified, then a new number is entered, sent a code and bound. The int bindMode picks
 * the step, and resetForm rebuilds the form for it by clearing inputs, hiding the captcha row,
 * stopping any countdown and requesting a fresh captcha image. Taps reach onClick, which calls
 * re_requestCode or re_submit; these validate input and forward requests through getViewCallback
 * to the presenter's model. The callback's response methods update captchaRequired, captchaKey and
 * countDownTimer and show messages. A successful onBindResult sets bindMode to 2 and resets the
 * form, and a successful onChangeResult stores the new number and closes the screen.
 */
package uni.ddzw123.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.launch.LaunchManager;

import app.common.contract.ModifyPhoneCallback;
import app.common.presenter.ModifyPhonePresenter;
import app.core.util.AlertDialogHelper;
import app.core.util.AppUtils;
import app.core.util.CodeCountDownTimer;
import app.core.util.SpUtils;
import app.core.util.StringUtils;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.bean.BaseResponse;
import uni.ddzw123.bean.CaptchaBean;
import uni.ddzw123.bean.SendCodeBean;
import uni.ddzw123.utils.view.CustomClearEditText;

@SuppressLint({"NewApi"})
public class ModifyPhoneActivity extends BaseActivity<ModifyPhonePresenter, ModifyPhoneCallback> {

    @BindView(R.id.a_phone_code)
    public CustomClearEditText mEtCode;
    @BindView(R.id.a_phone_captcha)
    public CustomClearEditText mEtGraphical;
    @BindView(R.id.a_phone_number)
    public CustomClearEditText mEtPhone;
    @BindView(R.id.a_phone_captcha_img)
    public ImageView mIvGraphical;
    @BindView(R.id.a_phone_captcha_row)
    public LinearLayout mLayoutCaptcha;
    @BindView(R.id.a_phone_send_code)
    public TextView mTvCode;
    @BindView(R.id.a_phone_submit)
    public TextView mTvSubmit;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    // 1: confirm the current phone number, 2: bind the new phone number
    public int bindMode = 1;
    // Set to true only by a 410 reply to a code request and cleared by resetForm; while true, the
    // captcha row is shown and both sending a code and submitting need a 4-character graphical
    // captcha.
    public boolean captchaRequired = false;
    // Key of the last image handled by onCaptchaLoaded, sent with each code request next to the
    // typed captcha text; null until the first image arrives.
    public String captchaKey = null;
    // Passed to refreshCaptcha; resetForm sets it to 3 when bindMode is 1 and to 2 otherwise.
    public int sendType = 3;

    // Created on the first successful code send and reused for later sends; resetForm and
    // releaseResources release it and set it back to null.
    public CodeCountDownTimer countDownTimer = null;

    // One handler for the back arrow, captcha image, send-code and submit views; the binding class
    // attaches it to each through a debouncing listener.
    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.a_phone_captcha_img) {
            // Tapping the image fetches a new captcha for the current sendType.
            getViewCallback().refreshCaptcha(this, this.sendType);
        } else if (id == R.id.a_phone_send_code) {
            re_requestCode();
        } else if (id == R.id.a_phone_submit) {
            re_submit();
        }
    }

    @Override
    public void initViews() {
        // resetForm runs before the watchers are attached, so its setText calls on this first pass
        // do not trigger updateSubmitState; later resets through reloadForm do trigger it.
        resetForm();
        // Each of the three watchers re-evaluates the submit button after every edit, so its look
        // and clickability follow the current phone, captcha and code text.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ModifyPhoneActivity.updateSubmitState(ModifyPhoneActivity.this);
            }
        });
        mEtGraphical.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ModifyPhoneActivity.updateSubmitState(ModifyPhoneActivity.this);
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ModifyPhoneActivity.updateSubmitState(ModifyPhoneActivity.this);
            }
        });
    }

    // Returns a new anonymous callback on each call, holding no state of its own; request methods
    // forward to the presenter's model, and methods taking a response bean update this activity.
    public ModifyPhoneCallback getViewCallback() {
        return new ModifyPhoneCallback() {
            @Override
            public final void refreshCaptcha(Context context, int type) {
                ModifyPhoneActivity.this.presenter.getModel().refreshCaptcha(context, type);
            }

            @Override
            public final void bindPhone(Context context, String phone, String code) {
                ModifyPhoneActivity.this.presenter.getModel().bindPhone(context, phone, code);
            }

            @Override
            public final void sendCodeToOldPhone(Context context, boolean isCaptcha, String key, String captcha) {
                ModifyPhoneActivity.this.presenter.getModel().sendCodeToOldPhone(context, isCaptcha, key, captcha);
            }

            @Override
            public final void verifyOldPhone(Context context, String code) {
                ModifyPhoneActivity.this.presenter.getModel().verifyOldPhone(context, code);
            }

            @Override
            public final void onCaptchaLoaded(CaptchaBean captchaBean) {
                // The key is stored so the next code request can pair it with the captcha text the
                // user types.
                ModifyPhoneActivity.setCaptchaKey(ModifyPhoneActivity.this, captchaBean.data.key);
                // the image comes as a data URI, the Base64 part follows the comma
                byte[] decode = Base64.decode(captchaBean.data.img.split(",")[1], 0);
                ModifyPhoneActivity.this.mIvGraphical.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
            }

            @Override
            public final void sendCodeToNewPhone(Context context, String phone, boolean isCaptcha, String key, String captcha) {
                ModifyPhoneActivity.this.presenter.getModel().sendCodeToNewPhone(context, phone, isCaptcha, key, captcha);
            }

            @Override
            public final void onOldPhoneCodeSent(SendCodeBean sendCodeBean) {
                // State 0 means the code was sent: a countdown of 60000 ms ticking every 1000 ms
                // is created once on mTvCode and started, and the method returns with no toast.
                int i = sendCodeBean.state;
                if (i == 0) {
                    if (ModifyPhoneActivity.getCountDownTimer(ModifyPhoneActivity.this) == null) {
                        ModifyPhoneActivity.setCountDownTimer(ModifyPhoneActivity.this, new CodeCountDownTimer(ModifyPhoneActivity.this.mTvCode, 60000L, 1000L));
                    }
                    ModifyPhoneActivity.getCountDownTimer(ModifyPhoneActivity.this).start();
                    return;
                }
                // 410: the server asks for the graphical captcha
                if (i == 410) {
                    ModifyPhoneActivity.setCaptchaRequired(ModifyPhoneActivity.this, true);
                    ModifyPhoneActivity.this.mLayoutCaptcha.setVisibility(View.VISIBLE);
                } else {
                    // Any other non-zero state fetches a new captcha image for the current
                    // sendType, leaving captchaRequired and the row's visibility as they were;
                    // both failure branches then toast msg.
                    ModifyPhoneCallback callback = ModifyPhoneActivity.this.getViewCallback();
                    ModifyPhoneActivity activity2 = ModifyPhoneActivity.this;
                    callback.refreshCaptcha(activity2, ModifyPhoneActivity.getSendType(activity2));
                }
                ModifyPhoneActivity.showOldPhoneCodeMessage(ModifyPhoneActivity.this, sendCodeBean.msg);
            }

            @Override
            public final void onNewPhoneCodeSent(SendCodeBean sendCodeBean) {
                // Same handling as onOldPhoneCodeSent, for a code sent to the new number; both
                // share countDownTimer and so drive the same mTvCode button.
                int i = sendCodeBean.state;
                if (i == 0) {
                    if (ModifyPhoneActivity.getCountDownTimer(ModifyPhoneActivity.this) == null) {
                        ModifyPhoneActivity.setCountDownTimer(ModifyPhoneActivity.this, new CodeCountDownTimer(ModifyPhoneActivity.this.mTvCode, 60000L, 1000L));
                    }
                    ModifyPhoneActivity.getCountDownTimer(ModifyPhoneActivity.this).start();
                    return;
                }
                // 410: the server asks for the graphical captcha
                if (i == 410) {
                    ModifyPhoneActivity.setCaptchaRequired(ModifyPhoneActivity.this, true);
                    ModifyPhoneActivity.this.mLayoutCaptcha.setVisibility(View.VISIBLE);
                } else {
                    ModifyPhoneCallback callback = ModifyPhoneActivity.this.getViewCallback();
                    ModifyPhoneActivity activity2 = ModifyPhoneActivity.this;
                    callback.refreshCaptcha(activity2, ModifyPhoneActivity.getSendType(activity2));
                }
                ModifyPhoneActivity.showNewPhoneCodeMessage(ModifyPhoneActivity.this, sendCodeBean.msg);
            }

            @Override
            public final void onBindResult(BaseResponse baseResponse) {
                // State 0 moves the screen to step 2: bindMode becomes 2 and reloadForm clears the
                // inputs, unlocks the phone field and loads a captcha with sendType 2.
                if (baseResponse.state == 0) {
                    ModifyPhoneActivity.setBindMode(ModifyPhoneActivity.this, 2);
                    ModifyPhoneActivity.reloadForm(ModifyPhoneActivity.this);
                } else {
                    ModifyPhoneActivity modifyPhoneActivity = ModifyPhoneActivity.this;
                    ModifyPhoneActivity.showBindMessage(modifyPhoneActivity, baseResponse.msg);
                }
            }

            @Override
            public final void onChangeResult(BaseResponse baseResponse) {
                if (baseResponse.state == 0) {
                    // The dialog reports that the login number was changed; only when it is
                    // confirmed is the typed number saved under the preference key account and the
                    // screen finished.
                    AlertDialogHelper.showConfirm(ModifyPhoneActivity.this, "登录手机号码更换成功", () -> {
                        ModifyPhoneActivity activity = ModifyPhoneActivity.this;
                        SpUtils.put(activity, "account", activity.mEtPhone.getText().toString());
                        ModifyPhoneActivity.this.finish();
                    });
                } else {
                    ModifyPhoneActivity modifyPhoneActivity = ModifyPhoneActivity.this;
                    ModifyPhoneActivity.showChangeMessage(modifyPhoneActivity, baseResponse.msg);
                }
            }
        };
    }

    @Override
    public ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a2_activity_modify_phone;
    }

    @Override
    public void releaseResources() {
        // Releases the countdown, if any, and drops the reference so a later send creates a new
        // one.
        if (this.countDownTimer != null) {
            this.countDownTimer.release();
            this.countDownTimer = null;
        }
    }

    // Validates input for the current step, then asks for a verification code; on any failed check
    // it shows a toast and sends nothing.
    public final void re_requestCode() {
        String phone;
        // In step 2 the new number must be 11 characters, start with 1 and have a second digit
        // other than 0, 1 or 2: input starting 15 passes, while input starting 12 or only 10
        // characters long is rejected.
        if (this.bindMode == 2) {
            phone = mEtPhone.getText().toString();
            if (phone.length() == 11) {
                String substring = phone.substring(0, 1);
                String substring2 = phone.substring(1, 2);
                if (!"1".equals(substring)) {
                    toast("请输入正确的手机号");
                    return;
                }
                if ("0".equals(substring2) || "1".equals(substring2) || "2".equals(substring2)) {
                    toast("请输入正确的手机号");
                    return;
                }
                // When captchaRequired is false the captcha text is not checked and is sent as
                // typed, possibly empty, with the flag false.
                String trim = mEtGraphical.getText().toString();
                if (this.captchaRequired && StringUtils.isEmpty(trim)) {
                    toast("请输入图形验证码");
                    return;
                } else if (this.captchaRequired && !StringUtils.isEmpty(trim) && trim.length() != 4) {
                    toast("请输入正确的图形验证码");
                } else {
                    getViewCallback().sendCodeToNewPhone(this, phone, this.captchaRequired, this.captchaKey, trim);
                    return;
                }
            } else {
                toast("请输入正确的手机号");
                return;
            }
        } else {
            // sendCodeToOldPhone takes no phone number, so in step 1 only the captcha is checked.
            String trim2 = mEtGraphical.getText().toString();
            if (this.captchaRequired && StringUtils.isEmpty(trim2)) {
                toast("请输入图形验证码");
            } else if (this.captchaRequired && !StringUtils.isEmpty(trim2) && trim2.length() != 4) {
                toast("请输入正确的图形验证码");
            } else {
                getViewCallback().sendCodeToOldPhone(this, this.captchaRequired, this.captchaKey, trim2);
                return;
            }
        }
    }

    // Submits the code for the current step; each failed length check returns silently, with no
    // toast.
    public final void re_submit() {
        if (AppUtils.isKeyboardShown(this)) {
            AppUtils.hideKeyboard(this, mTvSubmit);
        }
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        String trim = mEtGraphical.getText().toString();
        // In step 1 the field holds the stored number as set by resetForm, and that text must
        // still be 11 characters long to pass.
        if (phone.length() != 11) {
            return;
        }
        if (this.captchaRequired && trim.length() != 4) {
            return;
        }
        if (code.length() != 6) {
            return;
        }
        // Step 2 binds the new number with its code; step 1 only sends the code for verification
        // of the current number.
        if (this.bindMode == 2) {
            getViewCallback().bindPhone(this, phone, code);
        } else {
            getViewCallback().verifyOldPhone(this, code);
        }
    }

    // Enables submit when the phone text is 11 characters and the code is 6, and, only while
    // captchaRequired, the captcha is 4. Example: phone 11, code 6 and an empty captcha turn it on
    // when captchaRequired is false and off when it is true.
    public final void re_updateSubmitState() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        String graphical = mEtGraphical.getText().toString();
        // Each bracket negates one enabling case, so the button is turned off only when both the
        // no-captcha case and the captcha case fail.
        if ((phone.length() != 11 || this.captchaRequired || code.length() != 6) && (!this.captchaRequired || phone.length() != 11 || graphical.length() != 4 || code.length() != 6)) {
            mTvSubmit.setBackground(AppUtils.getDrawable(this, R.drawable.a_submit_off_bg));
            mTvSubmit.setClickable(false);
            return;
        }
        mTvSubmit.setBackground(AppUtils.getDrawable(this, R.drawable.a_submit_on_bg));
        mTvSubmit.setClickable(true);
    }

    // These static helpers read or write one field, or show a toast, for the callback object; the
    // setters return the value they stored.
    public static CodeCountDownTimer setCountDownTimer(ModifyPhoneActivity modifyPhoneActivity, CodeCountDownTimer codeCountDownTimer) {
        modifyPhoneActivity.countDownTimer = codeCountDownTimer;
        return codeCountDownTimer;
    }

    public static void showOldPhoneCodeMessage(ModifyPhoneActivity modifyPhoneActivity, String str) {
        modifyPhoneActivity.toast(str);
    }

    public static boolean setCaptchaRequired(ModifyPhoneActivity modifyPhoneActivity, boolean z) {
        modifyPhoneActivity.captchaRequired = z;
        return z;
    }

    public static CodeCountDownTimer getCountDownTimer(ModifyPhoneActivity modifyPhoneActivity) {
        return modifyPhoneActivity.countDownTimer;
    }

    public static void showNewPhoneCodeMessage(ModifyPhoneActivity modifyPhoneActivity, String str) {
        modifyPhoneActivity.toast(str);
    }

    public static int setBindMode(ModifyPhoneActivity modifyPhoneActivity, int i) {
        modifyPhoneActivity.bindMode = i;
        return i;
    }

    public static void showBindMessage(ModifyPhoneActivity modifyPhoneActivity, String str) {
        modifyPhoneActivity.toast(str);
    }

    public static void showChangeMessage(ModifyPhoneActivity modifyPhoneActivity, String str) {
        modifyPhoneActivity.toast(str);
    }

    public static int getSendType(ModifyPhoneActivity modifyPhoneActivity) {
        return modifyPhoneActivity.sendType;
    }

    public static void updateSubmitState(ModifyPhoneActivity modifyPhoneActivity) {
        modifyPhoneActivity.re_updateSubmitState();
    }

    public static String setCaptchaKey(ModifyPhoneActivity modifyPhoneActivity, String str) {
        modifyPhoneActivity.captchaKey = str;
        return str;
    }

    public static void reloadForm(ModifyPhoneActivity modifyPhoneActivity) {
        modifyPhoneActivity.resetForm();
    }

    // onStart, onStop, onCreate and onRestart report the page event to LaunchManager before
    // calling super; onResume reports after super and is the only one passing false.
    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle bundle) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    // Rebuilds the form for bindMode: 1 shows the stored number locked, and any other value clears
    // and unlocks the phone field. Both cases then request a new captcha and clear the captcha,
    // code and countdown state, so nothing from an earlier step's request carries over.
    public final void resetForm() {
        if (this.bindMode == 1) {
            this.sendType = 3;
            this.mTvTitle.setText("更换绑定手机号码");
            this.mTvSubmit.setText("提交");
            this.mEtPhone.setText(StringUtils.formatPhone(StringUtils.getPhone(this)));
            this.mEtPhone.setEnabled(false);
            this.mEtPhone.setTextColor(AppUtils.getColor(this, R.color.a_text_locked));
        } else {
            // Posted 100 ms later, so focus and keyboard come after the field is enabled a few
            // lines below.
            this.mEtPhone.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ModifyPhoneActivity.this.mEtPhone.requestFocus();
                    AppUtils.showKeyboard(ModifyPhoneActivity.this);
                }
            }, 100L);
            this.sendType = 2;
            this.mTvTitle.setText("新绑定手机号码");
            this.mTvSubmit.setText("提交变更");
            this.mEtPhone.setText("");
            this.mEtPhone.setEnabled(true);
            this.mEtPhone.setTextColor(AppUtils.getColor(this, R.color.a_text_editable));
        }
        getViewCallback().refreshCaptcha(this, this.sendType);
        this.mEtGraphical.setText("");
        this.mEtCode.setText("");
        this.mLayoutCaptcha.setVisibility(View.GONE);
        this.captchaRequired = false;
        // A running countdown is ended with onFinish before release, then the send-code button
        // text and background are set back to their starting state, so a code can be requested at
        // once.
        if (this.countDownTimer != null) {
            this.countDownTimer.onFinish();
            this.countDownTimer.release();
            this.countDownTimer = null;
            this.mTvCode.setText("获取验证码");
            this.mTvCode.setBackground(AppUtils.getDrawable(this, R.drawable.a_code_button_bg));
        }
    }
}
