/*
 * Connects AccountActivity's public view fields and click handler to the inflated layout. The
 * constructor finds each required view by id, casts it into the activity's field, and gives the
 * withdraw, back, change-phone and cancellation views debouncing listeners that all forward to the
 * single onClick. unbind undoes that work once; a second call throws.
 */
package uni.ddzw123.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a repeated unbind is detected.
     */
    public AccountActivity target;

    /**
     * The four clickable views are kept so unbind can remove their listeners.
     */
    public View revokeView;
    public View backView;
    public View modifyPhoneView;
    public View cancelView;

    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCancellationTitle = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_title, "field 'mTvCancellationTitle'", TextView.class);
        target.mTvCancellationDesc = Utils.findRequiredViewAsType(source, R.id.tv_cancellation_desc, "field 'mTvCancellationDesc'", TextView.class);
        // The withdraw view is both a field and a click target. It is found once, then cast for
        // the field, and the same View gets the listener.
        View view = Utils.findRequiredView(source, R.id.tv_cancellation_revoke, "field 'mTvCancellationRevoke' and method 'onClick'");
        target.mTvCancellationRevoke = Utils.castView(view, R.id.tv_cancellation_revoke, "field 'mTvCancellationRevoke'", TextView.class);
        revokeView = view;
        // The debouncing listener passes a click on to doClick only when clicks are not arriving
        // too close together, and every one of these four listeners hands the view to onClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvCancellationNext = Utils.findRequiredViewAsType(source, R.id.iv_cancellation_next, "field 'mIvCancellationNext'", ImageView.class);

        // Back, change-phone and cancellation only need click handling, so they are kept here and
        // not stored in activity fields.
        backView = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        modifyPhoneView = Utils.findRequiredView(source, R.id.layout_modify_phone, "method 'onClick'");
        modifyPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.layout_cancellation, "method 'onClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountActivity target = this.target;
        // Once target is null, the bindings are already cleared, so a second call fails here
        // instead of reaching the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvCancellationTitle = null;
        target.mTvCancellationDesc = null;
        target.mTvCancellationRevoke = null;
        target.mIvCancellationNext = null;

        // Removing the listeners stops the views from keeping references to the activity through
        // the forwarding listeners.
        revokeView.setOnClickListener(null);
        revokeView = null;

        backView.setOnClickListener(null);
        backView = null;
        modifyPhoneView.setOnClickListener(null);
        modifyPhoneView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
