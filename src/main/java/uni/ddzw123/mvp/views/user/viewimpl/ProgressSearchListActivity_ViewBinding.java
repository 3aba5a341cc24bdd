/*
 * Binds ProgressSearchListActivity's single RecyclerView, found under the id rv, into addressRv.
 * The lookup is optional, so the field is null when the layout has no such view. unbind clears it
 * and throws if called twice.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public final class ProgressSearchListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProgressSearchListActivity target;

  public ProgressSearchListActivity_ViewBinding(ProgressSearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProgressSearchListActivity_ViewBinding(ProgressSearchListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field name and the layout id differ, so renaming either side means editing this line.
    target.addressRv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'addressRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProgressSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressRv = null;

    super.unbind();
  }
}
