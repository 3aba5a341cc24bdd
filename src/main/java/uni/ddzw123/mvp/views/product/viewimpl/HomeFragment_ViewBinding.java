/*
 * Binds HomeFragment's annotated fields to views in the inflated layout and routes clicks from
 * four views to onViewClicked; unbind reverses both. The constructor looks each view up by id,
 * with the string naming the field or method for error messages. The four clickable views are kept
 * in fields only so unbind can detach their listeners. The binding is built once per view, and a
 * second unbind throws because target is already null.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zhpan.bannerview.BannerViewPager;

import uni.ddzw123.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private HomeFragment target;

  private View tvHomewcoJumpView;

  private View headerTvView;

  private View closeView;

  private View kefuIvView;

  /**
   * Each required lookup fails if the id is missing from the layout, so the layout must contain
   * every bound id.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mainHeaderLl = Utils.findRequiredViewAsType(source, R.id.mainHeader_ll, "field 'mainHeaderLl'", LinearLayoutCompat.class);
    target.mainHeaderImg = Utils.findRequiredViewAsType(source, R.id.mainHeaderImg, "field 'mainHeaderImg'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.kingBanner = Utils.findRequiredViewAsType(source, R.id.king_banner, "field 'kingBanner'", BannerViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.brandRv = Utils.findRequiredViewAsType(source, R.id.productRv, "field 'brandRv'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.kefu_fl = Utils.findRequiredViewAsType(source, R.id.kefu_fl, "field 'kefu_fl'", FrameLayout.class);
    target.cslwco = Utils.findRequiredViewAsType(source, R.id.csl_wco, "field 'cslwco'", ConstraintLayout.class);
    target.tvHomewco = Utils.findRequiredViewAsType(source, R.id.tv_home_wco, "field 'tvHomewco'", TextView.class);
    // tv_home_wco_jump is both a field and a click target, so it is fetched untyped, cast for the
    // field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_home_wco_jump, "field 'tvHomewcoJump' and method 'onViewClicked'");
    target.tvHomewcoJump = Utils.castView(view, R.id.tv_home_wco_jump, "field 'tvHomewcoJump'", TextView.class);
    tvHomewcoJumpView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // header_tv, close and kefu_iv have click handlers only, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.header_tv, "method 'onViewClicked'");
    headerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_iv, "method 'onViewClicked'");
    kefuIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views after unbind.
    target.mainHeaderLl = null;
    target.mainHeaderImg = null;
    target.img = null;
    target.kingBanner = null;
    target.banner = null;
    target.brandRv = null;
    target.scroll = null;
    target.refresh = null;
    target.kefu_fl = null;
    target.cslwco = null;
    target.tvHomewco = null;
    target.tvHomewcoJump = null;

    // Removing the listeners stops the views from keeping the fragment reachable through target.
    tvHomewcoJumpView.setOnClickListener(null);
    tvHomewcoJumpView = null;
    headerTvView.setOnClickListener(null);
    headerTvView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    kefuIvView.setOnClickListener(null);
    kefuIvView = null;
  }
}
