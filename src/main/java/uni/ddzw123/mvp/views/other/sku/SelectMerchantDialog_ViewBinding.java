/*
 * Connects a SelectMerchantDialog's views to its fields and sends taps on the confirm text and the
 * close icon to its single clickView handler, which tells them apart by the view passed. unbind
 * reverses all of it and may run only once per binding.
 */
package uni.ddzw123.mvp.views.other.sku;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.utils.widgets.MaxLimitRecyclerView;

public final class SelectMerchantDialog_ViewBinding implements Unbinder {
  private SelectMerchantDialog target;

  private View tvConfirmView;

  private View ivCloseView;

  /**
   * Searches the dialog's window decor view, so the dialog's content must be set first; otherwise
   * a required lookup below throws.
   */
  public SelectMerchantDialog_ViewBinding(SelectMerchantDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMerchantDialog_ViewBinding(final SelectMerchantDialog target, View source) {
    this.target = target;

    View view;
    target.tvCountTip = Utils.findRequiredViewAsType(source, R.id.tv_count_tip, "field 'tvCountTip'", TextView.class);
    target.rvMerchant = Utils.findRequiredViewAsType(source, R.id.rv_merchant, "field 'rvMerchant'", MaxLimitRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'clickView'");
    tvConfirmView = view;
    // The debouncing listener ignores a repeat click until the main thread has reset it, so a fast
    // double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickView'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMerchantDialog target = this.target;
    // target is nulled on the first call, so any second unbind throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountTip = null;
    target.rvMerchant = null;

    // Removing the listener matters because the anonymous listener captures the dialog and would
    // keep it reachable from the view.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
