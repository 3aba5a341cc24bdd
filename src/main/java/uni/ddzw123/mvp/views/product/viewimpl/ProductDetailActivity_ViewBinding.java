/*
 * Connects ProductDetailActivity's annotated fields and click handler to the views of a layout.
 * The constructor looks up each view by id, casts it to the field's type and assigns it. For nine
 * clickable ids it also installs a listener that forwards to onViewClicked. The clickable views
 * are held here so that unbind can detach their listeners. unbind reverses all of this and may run
 * only once; a second call throws.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class ProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ProductDetailActivity target;

  /**
   * Views holding listeners, kept only so that unbind can remove those listeners.
   */
  private View tvDetailConditionView;

  private View closeView;

  private View kefuView;

  private View zulinView;

  private View ctvService1View;

  private View ctvService2View;

  private View ctvService3View;

  private View ctvService4View;

  private View clickAgainView;

  /**
   * Binds against the activity's whole window decor view, so every id below must be found in the
   * activity's content.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    // The base binding runs first with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted string names the field in that error.
    target.detail_fl = Utils.findRequiredViewAsType(source, R.id.detail_fl, "field 'detail_fl'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerNumber = Utils.findRequiredViewAsType(source, R.id.banner_number, "field 'bannerNumber'", TextView.class);
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain view, then cast
    // for the field and given a listener. The same pattern repeats for each clickable view through
    // ctvService4.
    view = Utils.findRequiredView(source, R.id.tv_detail_condition, "field 'tvDetailCondition' and method 'onViewClicked'");
    target.tvDetailCondition = Utils.castView(view, R.id.tv_detail_condition, "field 'tvDetailCondition'", TextView.class);
    tvDetailConditionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so each tap reaches onViewClicked once
    // with the clicked view, and that method switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.quan1Tv = Utils.findRequiredViewAsType(source, R.id.quan_1_tv, "field 'quan1Tv'", TextView.class);
    target.qiZuTv = Utils.findRequiredViewAsType(source, R.id.qi_zu_tv, "field 'qiZuTv'", TextView.class);
    target.monthZu = Utils.findRequiredViewAsType(source, R.id.month_zu, "field 'monthZu'", TextView.class);
    target.mainHeaderLayout = Utils.findRequiredViewAsType(source, R.id.main_header_layout, "field 'mainHeaderLayout'", LinearLayoutCompat.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClicked'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", TextView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zulin, "field 'zulin' and method 'onViewClicked'");
    target.zulin = Utils.castView(view, R.id.zulin, "field 'zulin'", TextView.class);
    zulinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup stands alone, so binding this plain field between the clickable ones has no
    // effect on them.
    target.quan2Tv = Utils.findRequiredViewAsType(source, R.id.quan_2_tv, "field 'quan2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_detail_service_1, "field 'ctvService1' and method 'onViewClicked'");
    target.ctvService1 = Utils.castView(view, R.id.ctv_detail_service_1, "field 'ctvService1'", CheckedTextView.class);
    ctvService1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_detail_service_2, "field 'ctvService2' and method 'onViewClicked'");
    target.ctvService2 = Utils.castView(view, R.id.ctv_detail_service_2, "field 'ctvService2'", CheckedTextView.class);
    ctvService2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_detail_service_3, "field 'ctvService3' and method 'onViewClicked'");
    target.ctvService3 = Utils.castView(view, R.id.ctv_detail_service_3, "field 'ctvService3'", CheckedTextView.class);
    ctvService3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_detail_service_4, "field 'ctvService4' and method 'onViewClicked'");
    target.ctvService4 = Utils.castView(view, R.id.ctv_detail_service_4, "field 'ctvService4'", CheckedTextView.class);
    ctvService4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivServiceDesc = Utils.findRequiredViewAsType(source, R.id.iv_detail_serice_desc, "field 'ivServiceDesc'", ImageView.class);
    target.tvRich = Utils.findRequiredViewAsType(source, R.id.tv_rich, "field 'tvRich'", TextView.class);
    // click_again has no field, only a click handler; it must still exist in the source at bind
    // time, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.click_again, "method 'onViewClicked'");
    clickAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: fields first, then listeners, then the base binding.
   */
  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means any later unbind fails on the check
    // above.
    this.target = null;

    // After this, the activity's view fields are null, so any use of them after unbind fails.
    target.detail_fl = null;
    target.banner = null;
    target.bannerNumber = null;
    target.tvDetailName = null;
    target.tvDetailTitle = null;
    target.tvDetailCondition = null;
    target.price = null;
    target.quan1Tv = null;
    target.qiZuTv = null;
    target.monthZu = null;
    target.mainHeaderLayout = null;
    target.scroll = null;
    target.close = null;
    target.kefu = null;
    target.zulin = null;
    target.quan2Tv = null;
    target.ctvService1 = null;
    target.ctvService2 = null;
    target.ctvService3 = null;
    target.ctvService4 = null;
    target.ivServiceDesc = null;
    target.tvRich = null;

    // Each listener is removed before its held view is released, so these views no longer call
    // back into the activity.
    tvDetailConditionView.setOnClickListener(null);
    tvDetailConditionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    zulinView.setOnClickListener(null);
    zulinView = null;
    ctvService1View.setOnClickListener(null);
    ctvService1View = null;
    ctvService2View.setOnClickListener(null);
    ctvService2View = null;
    ctvService3View.setOnClickListener(null);
    ctvService3View = null;
    ctvService4View.setOnClickListener(null);
    ctvService4View = null;
    clickAgainView.setOnClickListener(null);
    clickAgainView = null;

    // The base cleanup runs last, mirroring the constructor, where the base binding ran first.
    super.unbind();
  }
}
