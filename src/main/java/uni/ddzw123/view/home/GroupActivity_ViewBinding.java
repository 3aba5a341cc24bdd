/*
 * Fills the GroupActivity's view fields from the root view and sends clicks on the four sort tabs
 * and the back button to its single onClick method, each through a debouncing listener. The five
 * clickable views are also kept in this class so that unbind can detach their listeners. unbind
 * also clears the activity fields and throws if called a second time. A view that is missing or of
 * the wrong type makes the constructor throw.
 */
package uni.ddzw123.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.ddzw123.R;

public class GroupActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  public GroupActivity target;

  /**
   * Each of these View fields keeps one clickable view so unbind can remove its listener.
   */
  public View sortView;

  public View longView;

  public View shortView;

  public View layoutPriceView;

  public View backView;

  public GroupActivity_ViewBinding(GroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.a_sort_default, "field 'mTvSort' and method 'onClick'");
    target.mTvSort = Utils.castView(view, R.id.a_sort_default, "field 'mTvSort'", TextView.class);
    sortView = view;
    // The listener ignores rapid repeat taps and passes the tapped view on, so onClick can tell
    // the tabs apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_sort_long, "field 'mTvLong' and method 'onClick'");
    target.mTvLong = Utils.castView(view, R.id.a_sort_long, "field 'mTvLong'", TextView.class);
    longView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_sort_short, "field 'mTvShort' and method 'onClick'");
    target.mTvShort = Utils.castView(view, R.id.a_sort_short, "field 'mTvShort'", TextView.class);
    shortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_sort_price, "field 'mRvLayoutPrice' and method 'onClick'");
    target.mRvLayoutPrice = Utils.castView(view, R.id.a_sort_price, "field 'mRvLayoutPrice'", LinearLayout.class);
    layoutPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    // The price text and arrow are plain fields, and only their parent layout a_sort_price has a
    // listener.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.a_sort_price_text, "field 'mTvPrice'", TextView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.a_sort_price_arrow, "field 'mIvPrice'", ImageView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.a_group_refresh, "field 'mRvContent'", SmartRefreshLayout.class);
    target.mRvResult = Utils.findRequiredViewAsType(source, R.id.a_group_list, "field 'mRvResult'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.a_group_title, "field 'mTvTitle'", TextView.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.a_group_no_data, "field 'mLayoutNoData'", LinearLayout.class);
    // The back button has no field in the activity and is looked up only so that it can receive
    // the click listener, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.a_group_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  public void unbind() {
    GroupActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSort = null;
    target.mTvLong = null;
    target.mTvShort = null;
    target.mRvLayoutPrice = null;
    target.mTvPrice = null;
    target.mIvPrice = null;
    target.mRvContent = null;
    target.mRvResult = null;
    target.mTvTitle = null;
    target.mLayoutNoData = null;

    // The listeners capture the activity, so they are detached before the stored views are
    // dropped.
    sortView.setOnClickListener(null);
    sortView = null;
    longView.setOnClickListener(null);
    longView = null;
    shortView.setOnClickListener(null);
    shortView = null;
    layoutPriceView.setOnClickListener(null);
    layoutPriceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
