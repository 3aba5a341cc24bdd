/*
 * Connects AgreementActivity's layout to its click handler. It finds the service and privacy views
 * under the source view and routes clicks on either one to onViewClicked through a debouncing
 * listener. unbind undoes this and may be called only once.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class AgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgreementActivity target;

  private View view7f090202;

  private View view7f090133;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the view is missing, so both ids must exist in the layout that
    // was set.
    view = Utils.findRequiredView(source, R.id.service, "method 'onViewClicked'");
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because target was cleared by the first. The listeners are
    // removed before the base class unbinds its own views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;

    super.unbind();
  }
}
