/*
 * ButterKnife binding for TobeCompleteOrderDialogActivity. It binds the same list, refresh layout
 * and marquee notice fields, but its one click target is the close icon, whose taps go to
 * onViewClicked. Unbind clears the fields and the listener, then lets the base binding undo its
 * own views.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;
import uni.ddzw123.utils.textview.MarqueeTextView;

public class TobeCompleteOrderDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TobeCompleteOrderDialogActivity target;

  /**
   * Kept only so that unbind can detach its listener.
   */
  private View viewIvClose;

  public TobeCompleteOrderDialogActivity_ViewBinding(TobeCompleteOrderDialogActivity target) {
    // Searches the window's decor view when no root view is passed.
    this(target, target.getWindow().getDecorView());
  }

  public TobeCompleteOrderDialogActivity_ViewBinding(final TobeCompleteOrderDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toBeCompleteRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'toBeCompleteRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mtvNotify = Utils.findRequiredViewAsType(source, R.id.mtv_notify, "field 'mtvNotify'", MarqueeTextView.class);
    // Throws, naming the quoted method, when the layout has no close icon.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    // Debounced, so clicks in quick succession call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TobeCompleteOrderDialogActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toBeCompleteRv = null;
    target.refresh = null;
    target.mtvNotify = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    super.unbind();
  }
}
