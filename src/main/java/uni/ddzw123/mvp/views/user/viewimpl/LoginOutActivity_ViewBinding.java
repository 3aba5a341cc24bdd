/*
 * Wires the sure and cancel views of a LoginOutActivity to its onViewClicked handler, after the
 * base binding has bound the shared activity views; unbind later detaches both listeners and then
 * lets the base class clean up.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class LoginOutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginOutActivity target;

    private View view7f0903d7;

    private View view7f0900ca;

    /**
     * Uses the window's decor view as the search root, so both ids must exist somewhere in the
     * activity's window.
     */
    public LoginOutActivity_ViewBinding(LoginOutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginOutActivity_ViewBinding(final LoginOutActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is missing, and the description string names the handler in that error.
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        view7f0903d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        view7f0900ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here instead of touching listeners that are already cleared.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f0903d7.setOnClickListener(null);
        view7f0903d7 = null;
        view7f0900ca.setOnClickListener(null);
        view7f0900ca = null;

        super.unbind();
    }
}
