/*
 * Binds AccountActivity's views from a source view. It finds the two layout rows and the exit view
 * by id, stores the rows in the activity's fields and forwards clicks on all three to
 * onViewClicked. The click views are kept so unbind can remove their listeners and clear every
 * reference. unbind can run once; a second call throws.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountActivity target;

  private View changePhoneClick;
  private View unregisterAccountClick;
  private View exitClick;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.change_phone_ll, "field 'changePhoneLl' and method 'onViewClicked'");
    target.changePhoneLl = Utils.castView(view, R.id.change_phone_ll, "field 'changePhoneLl'", LinearLayoutCompat.class);
    changePhoneClick = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one's
    // handling has finished, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unregister_account_ll, "field 'unregisterAccountLl' and method 'onViewClicked'");
    target.unregisterAccountLl = Utils.castView(view, R.id.unregister_account_ll, "field 'unregisterAccountLl'", LinearLayoutCompat.class);
    unregisterAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Exit has no field, only a click handler, so nothing is cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePhoneLl = null;
    target.unregisterAccountLl = null;

    changePhoneClick.setOnClickListener(null);
    changePhoneClick = null;
    unregisterAccountClick.setOnClickListener(null);
    unregisterAccountClick = null;
    exitClick.setOnClickListener(null);
    exitClick = null;

    // The superclass unbind runs last, after this class's references are cleared.
    super.unbind();
  }
}
