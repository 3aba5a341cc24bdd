/*
 * ButterKnife binding for SuperOrderFragment. It assigns the refresh layout and list from the
 * given view, wires the retry view to onViewClicked, and undoes both on unbind. It implements
 * Unbinder directly, with no base binding to call.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.ddzw123.R;

public class SuperOrderFragment_ViewBinding implements Unbinder {
  private SuperOrderFragment target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View viewClickAgain;

  public SuperOrderFragment_ViewBinding(final SuperOrderFragment target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.orderRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'orderRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.click_again, "method 'onViewClicked'");
    viewClickAgain = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so one tap triggers a single
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuperOrderFragment target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.orderRv = null;

    viewClickAgain.setOnClickListener(null);
    viewClickAgain = null;
  }
}
