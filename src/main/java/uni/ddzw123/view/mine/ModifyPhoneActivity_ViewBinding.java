/*
 * Binds the layout views of ModifyPhoneActivity to its fields and routes clicks on four views to
 * its onClick; unbind undoes all of it. The constructor looks up each view by id, and the
 * description string is used in the error when a view is missing or has the wrong type. The
 * clickable views are kept so their listeners can be removed later. unbind may run once; a second
 * call throws.
 */
package uni.ddzw123.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.utils.view.CustomClearEditText;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public ModifyPhoneActivity target;
    /**
     * This and the next three fields exist only so unbind can detach the click listeners.
     */
    public View ivGraphicalView;
    public View tvCodeView;
    public View tvSubmitView;
    public View backView;

    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity modifyPhoneActivity, View view) {
        this.target = modifyPhoneActivity;

        modifyPhoneActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        modifyPhoneActivity.mEtPhone = Utils.findRequiredViewAsType(view, R.id.a_phone_number, "field 'mEtPhone'", CustomClearEditText.class);
        modifyPhoneActivity.mLayoutCaptcha = Utils.findRequiredViewAsType(view, R.id.a_phone_captcha_row, "field 'mLayoutCaptcha'", LinearLayout.class);
        modifyPhoneActivity.mEtGraphical = Utils.findRequiredViewAsType(view, R.id.a_phone_captcha, "field 'mEtGraphical'", CustomClearEditText.class);

        View findViewById = Utils.findRequiredView(view, R.id.a_phone_captcha_img, "field 'mIvGraphical' and method 'onClick'");
        modifyPhoneActivity.mIvGraphical = Utils.castView(findViewById, R.id.a_phone_captcha_img, "field 'mIvGraphical'", ImageView.class);
        ivGraphicalView = findViewById;
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // after the first, so a quick double tap gives one onClick.
        findViewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                modifyPhoneActivity.onClick(v);
            }
        });

        modifyPhoneActivity.mEtCode = Utils.findRequiredViewAsType(view, R.id.a_phone_code, "field 'mEtCode'", CustomClearEditText.class);

        View findViewById2 = Utils.findRequiredView(view, R.id.a_phone_send_code, "field 'mTvCode' and method 'onClick'");
        modifyPhoneActivity.mTvCode = Utils.castView(findViewById2, R.id.a_phone_send_code, "field 'mTvCode'", TextView.class);
        tvCodeView = findViewById2;
        findViewById2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                modifyPhoneActivity.onClick(v);
            }
        });

        View findViewById3 = Utils.findRequiredView(view, R.id.a_phone_submit, "field 'mTvSubmit' and method 'onClick'");
        modifyPhoneActivity.mTvSubmit = Utils.castView(findViewById3, R.id.a_phone_submit, "field 'mTvSubmit'", TextView.class);
        tvSubmitView = findViewById3;
        findViewById3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                modifyPhoneActivity.onClick(v);
            }
        });

        // The back arrow has no field; only its click is bound.
        View findViewById4 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        backView = findViewById4;
        findViewById4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                modifyPhoneActivity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared on the first call, so a second call ends here with
        // IllegalStateException.
        ModifyPhoneActivity modifyPhoneActivity = this.target;
        if (modifyPhoneActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        modifyPhoneActivity.mTvTitle = null;
        modifyPhoneActivity.mEtPhone = null;
        modifyPhoneActivity.mLayoutCaptcha = null;
        modifyPhoneActivity.mEtGraphical = null;
        modifyPhoneActivity.mIvGraphical = null;
        modifyPhoneActivity.mEtCode = null;
        modifyPhoneActivity.mTvCode = null;
        modifyPhoneActivity.mTvSubmit = null;
        // Detaching the listeners stops later clicks from reaching the activity after its fields
        // are nulled.
        ivGraphicalView.setOnClickListener(null);
        ivGraphicalView = null;
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
