package uni.ddzw123.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.utils.view.CustomClearEditText;

/**
 * Wires ModifyPhoneActivity's fields and click handlers to views in the inflated layout. A missing
 * id makes the findRequired calls fail at once.
 */
public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    public ModifyPhoneActivity target;
    public View ivGraphicalView;
    public View tvCodeView;
    public View tvSubmitView;
    public View backView;

    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity modifyPhoneActivity, View view) {
        this.target = modifyPhoneActivity;

        modifyPhoneActivity.mTvTitle = Utils.findRequiredViewAsType(view, 2131230839, "field 'mTvTitle'", TextView.class);
        modifyPhoneActivity.mEtPhone = Utils.findRequiredViewAsType(view, 2131231300, "field 'mEtPhone'", CustomClearEditText.class);
        modifyPhoneActivity.mLayoutCaptcha = Utils.findRequiredViewAsType(view, 2131231302, "field 'mLayoutCaptcha'", LinearLayout.class);
        modifyPhoneActivity.mEtGraphical = Utils.findRequiredViewAsType(view, 2131231299, "field 'mEtGraphical'", CustomClearEditText.class);

        View findViewById = Utils.findRequiredView(view, 2131231301, "field 'mIvGraphical' and method 'onClick'");
        modifyPhoneActivity.mIvGraphical = Utils.castView(findViewById, 2131231301, "field 'mIvGraphical'", ImageView.class);
        ivGraphicalView = findViewById;
        // DebouncingOnClickListener ignores rapid repeat taps, so one tap sends one request. All
        // four listeners forward to the activity's onClick.
        findViewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                modifyPhoneActivity.onClick(view2);
            }
        });

        modifyPhoneActivity.mEtCode = Utils.findRequiredViewAsType(view, 2131231298, "field 'mEtCode'", CustomClearEditText.class);

        View findViewById2 = Utils.findRequiredView(view, 2131231303, "field 'mTvCode' and method 'onClick'");
        modifyPhoneActivity.mTvCode = Utils.castView(findViewById2, 2131231303, "field 'mTvCode'", TextView.class);
        tvCodeView = findViewById2;
        findViewById2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                modifyPhoneActivity.onClick(view2);
            }
        });

        View findViewById3 = Utils.findRequiredView(view, 2131231304, "field 'mTvSubmit' and method 'onClick'");
        modifyPhoneActivity.mTvSubmit = Utils.castView(findViewById3, 2131231304, "field 'mTvSubmit'", TextView.class);
        tvSubmitView = findViewById3;
        findViewById3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                modifyPhoneActivity.onClick(view2);
            }
        });

        // This view has no field, only a click handler, so only the listener reference is kept.
        View findViewById4 = Utils.findRequiredView(view, 2131230836, "method 'onClick'");
        backView = findViewById4;
        findViewById4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                modifyPhoneActivity.onClick(view2);
            }
        });
    }

    /**
     * May run only once: a second call throws because target is already null.
     */
    @Override
    public void unbind() {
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
        // Listeners are removed and references cleared so the views no longer hold the activity.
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
