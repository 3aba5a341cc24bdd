/*
 * Binds AddressActivity's list and refresh layout under source, and forwards taps on click_again
 * to onViewClicked. unbind() clears the two fields, detaches the listener and then runs the base
 * unbind().
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class AddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressActivity target;

  private View viewClickAgain;

  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The list is looked up by the id rv. A missing or wrongly typed view throws here.
    target.addressRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'addressRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.click_again, "method 'onViewClicked'");
    // No activity field holds click_again, so the view is kept here for unbind().
    viewClickAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind() throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressRv = null;
    target.refresh = null;

    // Detaching drops the listener that captures target.
    viewClickAgain.setOnClickListener(null);
    viewClickAgain = null;

    super.unbind();
  }
}
