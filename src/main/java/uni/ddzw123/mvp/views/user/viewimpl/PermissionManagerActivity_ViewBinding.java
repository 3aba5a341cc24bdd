/*
 * Wires PermissionManagerActivity to its inflated layout. The constructor looks up five text views
 * into the activity's fields and puts a debouncing click listener on five row containers. Each
 * listener forwards to the activity's onViewClicked, which tells the rows apart by the clicked
 * view. unbind reverses this, clearing the fields and the listeners, and works only once per
 * binding; a second call throws. The superclass binds and unbinds whatever the base activity
 * declares, so it runs first in the constructor and last in unbind.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class PermissionManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PermissionManagerActivity target;

  /**
   * Kept only so unbind can detach the listeners; the activity itself gets no field for these
   * rows.
   */
  private View cslLocationView;
  private View cslContactsView;
  private View cslCameraView;
  private View cslGalleryView;
  private View cslNotifyView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set, or the
   * required lookups below throw.
   */
  public PermissionManagerActivity_ViewBinding(PermissionManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionManagerActivity_ViewBinding(final PermissionManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.tvGallery = Utils.findRequiredViewAsType(source, R.id.tv_gallery, "field 'tvGallery'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    // Each required lookup throws if the id is absent from the source, so a layout missing any of
    // these rows fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.csl_location, "method 'onViewClicked'");
    cslLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_contacts, "method 'onViewClicked'");
    cslContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_camera, "method 'onViewClicked'");
    cslCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_gallery, "method 'onViewClicked'");
    cslGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_notify, "method 'onViewClicked'");
    cslNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionManagerActivity target = this.target;
    // Clearing target first marks the binding as used, so any later unbind call stops at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.tvContacts = null;
    target.tvCamera = null;
    target.tvGallery = null;
    target.tvNotify = null;

    cslLocationView.setOnClickListener(null);
    cslLocationView = null;
    cslContactsView.setOnClickListener(null);
    cslContactsView = null;
    cslCameraView.setOnClickListener(null);
    cslCameraView = null;
    cslGalleryView.setOnClickListener(null);
    cslGalleryView = null;
    cslNotifyView.setOnClickListener(null);
    cslNotifyView = null;

    super.unbind();
  }
}
