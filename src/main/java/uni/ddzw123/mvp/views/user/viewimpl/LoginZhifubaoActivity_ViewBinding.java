/*
 * Binds LoginZhifubaoActivity to its layout. It fills the secret checkbox field and routes clicks
 * on ll_login_zhifubao to onViewClicked, keeping that view so unbind can remove the listener.
 * unbind clears the field and the reference, then the base binding's own.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class LoginZhifubaoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginZhifubaoActivity target;

    private View view7f0802c6;

    public LoginZhifubaoActivity_ViewBinding(LoginZhifubaoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginZhifubaoActivity_ViewBinding(final LoginZhifubaoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts, failing if the id is missing or the view is
        // not a CheckBox.
        target.secret = Utils.findRequiredViewAsType(source, R.id.secret, "field 'secret'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_login_zhifubao, "method 'onViewClicked'");
        view7f0802c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginZhifubaoActivity target = this.target;
        // A second unbind throws here instead of touching references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.secret = null;

        view7f0802c6.setOnClickListener(null);
        view7f0802c6 = null;

        super.unbind();
    }
}
