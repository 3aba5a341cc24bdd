/*
 * Looks up BrandActivity's views under a root view, stores them in the activity's fields, and
 * sends taps on topIv and click_again to the activity's onViewClicked. A missing id, or a view of
 * the wrong type, makes the lookup throw, so the layout must contain all of them. unbind() undoes
 * this work: it nulls the fields, detaches both listeners, then calls the base binding's unbind().
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class BrandActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BrandActivity target;

  private View topIvView;

  private View clickAgainView;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    // With no root given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(final BrandActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.brand_banner, "field 'banner'", BannerViewPager.class);
    target.productRv = Utils.findRequiredViewAsType(source, R.id.productRv, "field 'productRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.topIv, "field 'topIv' and method 'onViewClicked'");
    target.topIv = Utils.castView(view, R.id.topIv, "field 'topIv'", ImageView.class);
    topIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.click_again, "method 'onViewClicked'");
    // click_again has no field on the activity, so this reference is the only way unbind() can
    // reach it.
    clickAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandActivity target = this.target;
    // target is cleared first, so a second unbind() throws here and never reaches super.unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.productRv = null;
    target.topIv = null;
    target.refresh = null;
    target.scroll = null;

    // The anonymous listeners hold target, so detaching them ends the views' reference to the
    // activity.
    topIvView.setOnClickListener(null);
    topIvView = null;
    clickAgainView.setOnClickListener(null);
    clickAgainView = null;

    super.unbind();
  }
}
