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

/**
 * Fills OrderActivity's view fields from the source hierarchy and forwards clicks of one view to
 * target.onClick.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  public OrderActivity target;

  public View clickView;

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131230839, "field 'mTvTitle'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, 2131230838, "field 'mLayoutContent'", RelativeLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, 2131231365, "field 'mRvType'", RecyclerView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, 2131231364, "field 'mRvContent'", SmartRefreshLayout.class);
    target.mRvTypeContent = Utils.findRequiredViewAsType(source, 2131231366, "field 'mRvTypeContent'", RecyclerView.class);
    target.mLayoutData = Utils.findRequiredViewAsType(source, 2131231362, "field 'mLayoutData'", LinearLayout.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, 2131231363, "field 'mLayoutNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131231361, "method 'onClick'");
    // Kept only so the listener can be detached again in unbind().
    clickView = view;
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
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLayoutContent = null;
    target.mRvType = null;
    target.mRvContent = null;
    target.mRvTypeContent = null;
    target.mLayoutData = null;
    target.mLayoutNoData = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
