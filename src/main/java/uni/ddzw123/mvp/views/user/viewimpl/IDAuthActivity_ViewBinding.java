/*
 * Connects an IDAuthActivity to the views of its layout. The constructor looks up five views by id
 * and stores four of them in the activity's ImageView fields. It routes a click on any of the five
 * to the activity's single onViewClicked, which must tell them apart by view id. Each clicked view
 * is also kept in a field here so unbind can detach its listener. unbind clears the activity's
 * fields and these references, then lets the base binding clear its own.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class IDAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private IDAuthActivity target;

    /**
     * Each of these holds a view with a listener attached, kept only so unbind can remove that
     * listener.
     */
    private View view7f0803b3;
    private View view7f0800cf;
    private View view7f0803b4;
    private View view7f0800d0;
    private View view7f08038e;

    public IDAuthActivity_ViewBinding(IDAuthActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be in the
        // window or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public IDAuthActivity_ViewBinding(final IDAuthActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string only names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.person_1, "field 'person_1' and method 'onViewClicked'");
        target.person_1 = Utils.castView(view, R.id.person_1, "field 'person_1'", ImageView.class);
        view7f0803b3 = view;
        // DebouncingOnClickListener lets a burst of taps delivered together reach onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_1, "field 'close_1' and method 'onViewClicked'");
        target.close_1 = Utils.castView(view, R.id.close_1, "field 'close_1'", ImageView.class);
        view7f0800cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_2, "field 'person_2' and method 'onViewClicked'");
        target.person_2 = Utils.castView(view, R.id.person_2, "field 'person_2'", ImageView.class);
        view7f0803b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_2, "field 'close_2' and method 'onViewClicked'");
        target.close_2 = Utils.castView(view, R.id.close_2, "field 'close_2'", ImageView.class);
        view7f0800d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ok view has no field on the activity; only its click is bound, so it is reached only
        // through the stored reference.
        view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
        view7f08038e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IDAuthActivity target = this.target;
        // A second unbind fails here rather than dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.person_1 = null;
        target.close_1 = null;
        target.person_2 = null;
        target.close_2 = null;

        // Detaching each listener drops the anonymous listener's hold on the activity, which it
        // captures as target.
        view7f0803b3.setOnClickListener(null);
        view7f0803b3 = null;
        view7f0800cf.setOnClickListener(null);
        view7f0800cf = null;
        view7f0803b4.setOnClickListener(null);
        view7f0803b4 = null;
        view7f0800d0.setOnClickListener(null);
        view7f0800d0 = null;
        view7f08038e.setOnClickListener(null);
        view7f08038e = null;

        // The base binding is cleared last, after this class's own references.
        super.unbind();
    }
}
