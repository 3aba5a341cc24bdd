/*
 * Connects GroupFragment's view fields to its layout. The constructor looks up each view by id and
 * stores it in the target's fields. For the five clickable views (search, sort, long, short,
 * price) it also attaches a DebouncingOnClickListener that forwards to target.onClick, and keeps
 * the view so that unbind can detach it. unbind clears every field and listener, and throws
 * IllegalStateException if called a second time.
 */
package uni.ddzw123.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.ddzw123.R;

public class GroupFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  public GroupFragment target;

  /**
   * The clickable views are kept in fields because unbind needs them after the target's own fields
   * are set to null.
   */
  public View searchView;

  public View priceView;

  public View longView;

  public View sortView;

  public View shortView;

  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    // Reused local for each clickable view, so the same reference is both cast into the target
    // field and given the listener.
    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'mRvContent'", SmartRefreshLayout.class);
    target.mRvContentGoods = Utils.findRequiredViewAsType(source, R.id.rvContentGoods, "field 'mRvContentGoods'", SmartRefreshLayout.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'mLayoutTitle'", LinearLayout.class);
    // Looked up as a plain View first and cast separately, since it serves both as a field and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.layoutSearch, "field 'mLayoutSearch' and method 'onClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.layoutSearch, "field 'mLayoutSearch'", RelativeLayout.class);
    searchView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mRvCategoryParents = Utils.findRequiredViewAsType(source, R.id.rvCategoryParents, "field 'mRvCategoryParents'", RecyclerView.class);
    target.mRvCategoryItem = Utils.findRequiredViewAsType(source, R.id.rvCategoryItem, "field 'mRvCategoryItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSort, "field 'mTvSort' and method 'onClick'");
    target.mTvSort = Utils.castView(view, R.id.tvSort, "field 'mTvSort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLong, "field 'mTvLong' and method 'onClick'");
    target.mTvLong = Utils.castView(view, R.id.tvLong, "field 'mTvLong'", TextView.class);
    longView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShort, "field 'mTvShort' and method 'onClick'");
    target.mTvShort = Utils.castView(view, R.id.tvShort, "field 'mTvShort'", TextView.class);
    shortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rvLayoutPrice, "field 'mRvLayoutPrice' and method 'onClick'");
    target.mRvLayoutPrice = Utils.castView(view, R.id.rvLayoutPrice, "field 'mRvLayoutPrice'", LinearLayout.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The remaining views are display-only and get no listener.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'mIvPrice'", ImageView.class);
    target.mRvItemContent = Utils.findRequiredViewAsType(source, R.id.rvItemContent, "field 'mRvItemContent'", RecyclerView.class);
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'mLayoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard.
    this.target = null;

    target.mRvContent = null;
    target.mRvContentGoods = null;
    target.mLayoutTitle = null;
    target.mLayoutSearch = null;
    target.mRvCategoryParents = null;
    target.mRvCategoryItem = null;
    target.mTvSort = null;
    target.mTvLong = null;
    target.mTvShort = null;
    target.mRvLayoutPrice = null;
    target.mTvPrice = null;
    target.mIvPrice = null;
    target.mRvItemContent = null;
    target.mLayoutNoData = null;

    // Removing the listeners ends their reference to the fragment through target.
    searchView.setOnClickListener(null);
    searchView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    longView.setOnClickListener(null);
    longView = null;
    shortView.setOnClickListener(null);
    shortView = null;
    priceView.setOnClickListener(null);
    priceView = null;
  }
}
