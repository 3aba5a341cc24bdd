/*
 * Connects HomeFragment's view fields to its layout. The constructor looks up each required view
 * by id and assigns it to the target's fields; some ids differ from the field names (rvHomeContent
 * goes to mRvContent). The two clickable views, rlSearch and ivTop, also get a
 * DebouncingOnClickListener that forwards to target.onClick and are kept for unbind. unbind sets
 * all fields to null, detaches both listeners, and throws IllegalStateException on a second call.
 */
package uni.ddzw123.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import uni.ddzw123.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null in unbind; a null value marks the bindings as already released.
   */
  public HomeFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  public View searchView;

  public View topView;

  /**
   * Each required lookup fails if its id is missing from source, so the layout must contain every
   * id listed here.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rvHomeContent, "field 'mRvContent'", SmartRefreshLayout.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'mSvContent'", NestedScrollView.class);
    target.mBannerTop = Utils.findRequiredViewAsType(source, R.id.bannerTop, "field 'mBannerTop'", Banner.class);
    target.mRvColumn = Utils.findRequiredViewAsType(source, R.id.rvColumn, "field 'mRvColumn'", RecyclerView.class);
    target.mRvActive = Utils.findRequiredViewAsType(source, R.id.rvActive, "field 'mRvActive'", RecyclerView.class);
    target.mBannerNew = Utils.findRequiredViewAsType(source, R.id.bannerNew, "field 'mBannerNew'", Banner.class);
    target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rvHot, "field 'mRvHot'", RecyclerView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'mLlTitle'", LinearLayout.class);
    // Found as a plain View so the same reference can be cast into mRlSearch and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.rlSearch, "field 'mRlSearch' and method 'onClick'");
    target.mRlSearch = Utils.castView(view, R.id.rlSearch, "field 'mRlSearch'", RelativeLayout.class);
    searchView = view;
    // Repeat clicks in quick succession are dropped before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The same pattern as the search view: one lookup, cast into mIvTop, then the click listener
    // is attached.
    view = Utils.findRequiredView(source, R.id.ivTop, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = Utils.castView(view, R.id.ivTop, "field 'mIvTop'", ImageView.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The views from here on are only stored; none of them gets a listener.
    target.mLayoutCommodity = Utils.findRequiredViewAsType(source, R.id.layoutCommodity, "field 'mLayoutCommodity'", LinearLayout.class);
    target.mRvCommodity = Utils.findRequiredViewAsType(source, R.id.rvCommodity, "field 'mRvCommodity'", RecyclerView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", LinearLayout.class);
    target.mLayoutHot = Utils.findRequiredViewAsType(source, R.id.layoutHot, "field 'mLayoutHot'", RelativeLayout.class);
    target.mLayoutCommodityContent = Utils.findRequiredViewAsType(source, R.id.layoutCommodityContent, "field 'mLayoutCommodityContent'", RelativeLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'mRvType'", RecyclerView.class);
    target.mLayoutBannerNew = Utils.findRequiredViewAsType(source, R.id.layoutBannerNew, "field 'mLayoutBannerNew'", LinearLayout.class);
    target.mLayoutCommodityContentTop = Utils.findRequiredViewAsType(source, R.id.layoutCommodityContentTop, "field 'mLayoutCommodityContentTop'", RelativeLayout.class);
    target.mRvTypeTop = Utils.findRequiredViewAsType(source, R.id.rvTypeTop, "field 'mRvTypeTop'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Stops a repeated unbind before it reaches the fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mSvContent = null;
    target.mBannerTop = null;
    target.mRvColumn = null;
    target.mRvActive = null;
    target.mBannerNew = null;
    target.mRvHot = null;
    target.mLlTitle = null;
    target.mRlSearch = null;
    target.mIvTop = null;
    target.mLayoutCommodity = null;
    target.mRvCommodity = null;
    target.mLayoutContent = null;
    target.mLayoutHot = null;
    target.mLayoutCommodityContent = null;
    target.mRvType = null;
    target.mLayoutBannerNew = null;
    target.mLayoutCommodityContentTop = null;
    target.mRvTypeTop = null;

    // Removing both listeners ends their hold on the fragment through target.
    searchView.setOnClickListener(null);
    searchView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
