/*
 * Connects a TypeFragment to its layout: the constructor looks up each required view in the source
 * tree, assigns it to the fragment's fields, and attaches click handlers to the top image and the
 * search row, both of which call the fragment's onViewClicked. unbind reverses this by clearing
 * the fields and removing the listeners, and it may be called only once per binding, since a
 * second call throws.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import uni.ddzw123.R;

public class TypeFragment_ViewBinding implements Unbinder {
  private TypeFragment target;

  /**
   * Kept so unbind can remove the click listener from the top image view.
   */
  private View view7f090519;

  private View view7f0904b9;

  public TypeFragment_ViewBinding(final TypeFragment target, View source) {
    this.target = target;

    // Reused for the two clickable views, so each one's reference is saved to its own field before
    // the variable is overwritten.
    View view;
    target.mainHeaderLl = Utils.findRequiredViewAsType(source, R.id.mainHeader_ll, "field 'mainHeaderLl'", LinearLayoutCompat.class);
    target.mainHeaderImg = Utils.findRequiredViewAsType(source, R.id.mainHeaderImg, "field 'mainHeaderImg'", ImageView.class);
    target.kingBanner = Utils.findRequiredViewAsType(source, R.id.king_banner, "field 'kingBanner'", BannerViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.brand_banner, "field 'banner'", BannerViewPager.class);
    target.productRv = Utils.findRequiredViewAsType(source, R.id.productRv, "field 'productRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.topIv, "field 'topIv' and method 'onViewClicked'");
    target.topIv = Utils.castView(view, R.id.topIv, "field 'topIv'", ImageView.class);
    view7f090519 = view;
    // The debouncing listener ignores a rapid second tap; because both views share onViewClicked,
    // the fragment must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    view7f0904b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TypeFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainHeaderLl = null;
    target.mainHeaderImg = null;
    target.kingBanner = null;
    target.banner = null;
    target.productRv = null;
    target.refresh = null;
    target.scroll = null;
    target.topIv = null;

    // Removing the listeners drops the inner classes' captured reference to the fragment, so the
    // views no longer keep it reachable.
    view7f090519.setOnClickListener(null);
    view7f090519 = null;
    view7f0904b9.setOnClickListener(null);
    view7f0904b9 = null;
  }
}
