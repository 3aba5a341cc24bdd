/*
 * Binds SettingsActivity's views and clicks. Six fields are filled by required lookups, and seven
 * rows get debouncing listeners that all call the activity's onViewClicked, which branches on the
 * view id. Three ids (service, privacy and exit_ll) serve as both field and click target, so a
 * single lookup is cast into the field and also kept for unbind. unbind nulls the fields, detaches
 * every listener and then lets the base binding clean up; calling it twice throws.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  /**
   * These click targets are kept only so unbind can detach their listeners; four of them have no
   * field in the activity.
   */
  private View serviceView;
  private View privacyView;
  private View exitLLView;
  private View changePhoneLlView;
  private View permissionLlView;
  private View unregisterAccountLlView;
  private View versionLlView;

  /**
   * Binds against the decor view, so the activity's layout must be set first, or the required
   * lookups throw.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", TextView.class);
    // The description names both the field and the method, so the error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'onViewClicked'");
    target.service = Utils.castView(view, R.id.service, "field 'service'", TextView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_ll, "field 'exitLL' and method 'onViewClicked'");
    // exit_ll is cast to ViewGroup to match the field type; a layout that declares it as another
    // kind of view fails here with a cast error.
    target.exitLL = Utils.castView(view, R.id.exit_ll, "field 'exitLL'", ViewGroup.class);
    exitLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomDivider = Utils.findRequiredViewAsType(source, R.id.ll_bottom_divider, "field 'llBottomDivider'", ViewGroup.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_phone_ll, "method 'onViewClicked'");
    changePhoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_ll, "method 'onViewClicked'");
    permissionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unregister_account_ll, "method 'onViewClicked'");
    unregisterAccountLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // version_ll has no field; its clicks reach onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.version_ll, "method 'onViewClicked'");
    versionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Nulling target first makes a repeated unbind fail on this check instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exit = null;
    target.service = null;
    target.privacy = null;
    target.exitLL = null;
    target.llBottomDivider = null;
    target.tvVersion = null;

    // Each retained view is non-null here, because the constructor's required lookups never store
    // null.
    serviceView.setOnClickListener(null);
    serviceView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    exitLLView.setOnClickListener(null);
    exitLLView = null;
    changePhoneLlView.setOnClickListener(null);
    changePhoneLlView = null;
    permissionLlView.setOnClickListener(null);
    permissionLlView = null;
    unregisterAccountLlView.setOnClickListener(null);
    unregisterAccountLlView = null;
    versionLlView.setOnClickListener(null);
    versionLlView = null;

    super.unbind();
  }
}
