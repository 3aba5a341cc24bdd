/*
 * ButterKnife binding for TobeCompleteOrderActivity. It finds the list, refresh layout and marquee
 * notice in the root view and routes taps on the retry view to onViewClicked. On unbind it clears
 * those fields and the listener before the base binding undoes its own views.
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

public class TobeCompleteOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TobeCompleteOrderActivity target;

  private View viewClickAgain;

  public TobeCompleteOrderActivity_ViewBinding(TobeCompleteOrderActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TobeCompleteOrderActivity_ViewBinding(final TobeCompleteOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toBeCompleteRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'toBeCompleteRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mtvNotify = Utils.findRequiredViewAsType(source, R.id.mtv_notify, "field 'mtvNotify'", MarqueeTextView.class);
    // findRequiredView throws, naming the quoted method, when the layout has no such view.
    view = Utils.findRequiredView(source, R.id.click_again, "method 'onViewClicked'");
    viewClickAgain = view;
    // Debounced, so rapid repeat taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TobeCompleteOrderActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toBeCompleteRv = null;
    target.refresh = null;
    target.mtvNotify = null;

    viewClickAgain.setOnClickListener(null);
    viewClickAgain = null;

    // Base views are cleared last, after this class's own fields and listener.
    super.unbind();
  }
}
