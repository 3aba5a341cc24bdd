/*
 * Wires OrderActivity to its layout: the constructor looks up seven views in source, assigns them
 * to the activity's fields and sends clicks on the back view to target.onClick. unbind() undoes
 * this once by clearing those fields and detaching the listener, and a second call throws.
 */
package uni.ddzw123.view.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.ddzw123.R;

public class OrderActivity_ViewBinding implements Unbinder {
  public OrderActivity target;

  public View clickView;

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view is not of
   * the given class, so a layout mismatch fails here rather than leaving a field null.
   */
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.a_order_title_box, "field 'mLayoutContent'", RelativeLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.a_order_tabs, "field 'mRvType'", RecyclerView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.a_order_refresh, "field 'mRvContent'", SmartRefreshLayout.class);
    target.mRvTypeContent = Utils.findRequiredViewAsType(source, R.id.a_order_list, "field 'mRvTypeContent'", RecyclerView.class);
    target.mLayoutData = Utils.findRequiredViewAsType(source, R.id.a_order_data, "field 'mLayoutData'", LinearLayout.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.a_order_no_data, "field 'mLayoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.a_order_back, "method 'onClick'");
    // Kept only so the listener can be detached again in unbind().
    clickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // target was copied to a local and nulled first, so a repeated unbind() fails fast here
    // instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutContent = null;
    target.mRvType = null;
    target.mRvContent = null;
    target.mRvTypeContent = null;
    target.mLayoutData = null;
    target.mLayoutNoData = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
