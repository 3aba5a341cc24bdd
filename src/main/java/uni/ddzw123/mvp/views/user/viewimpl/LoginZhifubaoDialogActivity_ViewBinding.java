/*
 * Wires the three tappable views of LoginZhifubaoDialogActivity to its onViewClicked. None of them
 * is stored on the activity, so the binding keeps each view only to detach its listener in unbind.
 * unbind nulls target first, which makes any second call throw, then clears the listeners and
 * references before the base binding clears its own.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class LoginZhifubaoDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginZhifubaoDialogActivity target;

    private View view7f0802c6;
    private View view7f0802c5;
    private View view7f08026e;

    public LoginZhifubaoDialogActivity_ViewBinding(LoginZhifubaoDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginZhifubaoDialogActivity_ViewBinding(final LoginZhifubaoDialogActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Only the click is bound; the description names the method in the error thrown if the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.ll_login_zhifubao, "method 'onViewClicked'");
        view7f0802c6 = view;
        // Debouncing lets a burst of taps reach onViewClicked once, so one double tap does not
        // start two sign requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login_jump, "method 'onViewClicked'");
        view7f0802c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_zhifubao, "method 'onViewClicked'");
        view7f08026e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is checked and cleared directly because the activity has no bound fields to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0802c6.setOnClickListener(null);
        view7f0802c6 = null;
        view7f0802c5.setOnClickListener(null);
        view7f0802c5 = null;
        view7f08026e.setOnClickListener(null);
        view7f08026e = null;

        super.unbind();
    }
}
