/*
 * Binds a SkuDialogFragment's layout to its fields: the image, name, price, two coupon labels and
 * an insurance section with the noBaoZhangLl and baoZhangLl rows. Taps on the close icon, both
 * rows, the insurance name and the confirm text all go to one onViewClicked(View) handler, so that
 * handler must branch on the view it receives. There is no constructor that finds the root itself,
 * so the caller passes the fragment's inflated view. unbind nulls every field and detaches every
 * listener, and a second call throws.
 */
package uni.ddzw123.mvp.views.other.sku;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;

public final class SkuDialogFragment_ViewBinding implements Unbinder {
  private SkuDialogFragment target;

  /**
   * Each view that got a click listener is held here only so unbind can detach it later.
   */
  private View ivCloseView;

  private View noBaoZhangLlView;

  private View insuranceNameView;

  private View baoZhangLlView;

  /**
   * The confirm text has no field on the target; this reference exists purely for listener
   * removal.
   */
  private View tvSkuConfirmView;

  public SkuDialogFragment_ViewBinding(final SkuDialogFragment target, View source) {
    this.target = target;

    View view;
    target.skuWrapper = Utils.findRequiredViewAsType(source, R.id.sku_wrapper, "field 'skuWrapper'", ViewGroup.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Views needing both a field and a listener are fetched untyped, then cast; castView throws
    // with the quoted description if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivQuan1 = Utils.findRequiredViewAsType(source, R.id.quan_1_tv, "field 'ivQuan1'", TextView.class);
    target.ivQuan2 = Utils.findRequiredViewAsType(source, R.id.quan_2_tv, "field 'ivQuan2'", TextView.class);
    target.mLlInsuranceWrapper = Utils.findRequiredViewAsType(source, R.id.ll_insurance_wrapper, "field 'mLlInsuranceWrapper'", ViewGroup.class);
    // Same two-step lookup as the close icon, here requiring a LinearLayoutCompat.
    view = Utils.findRequiredView(source, R.id.no_bao_zhang_ll, "field 'noBaoZhangLl' and method 'onViewClicked'");
    target.noBaoZhangLl = Utils.castView(view, R.id.no_bao_zhang_ll, "field 'noBaoZhangLl'", LinearLayoutCompat.class);
    noBaoZhangLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noBaoZhangIv = Utils.findRequiredViewAsType(source, R.id.no_bao_zhang_Iv, "field 'noBaoZhangIv'", ImageView.class);
    target.noBaoZhangTips = Utils.findRequiredViewAsType(source, R.id.no_bao_zhang_tips, "field 'noBaoZhangTips'", ImageView.class);
    // The insurance name is clickable as well as displayed, so the handler sees taps on it
    // separately from taps on its row.
    view = Utils.findRequiredView(source, R.id.insurance_name, "field 'insurance_name' and method 'onViewClicked'");
    target.insurance_name = Utils.castView(view, R.id.insurance_name, "field 'insurance_name'", TextView.class);
    insuranceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.insurance_price = Utils.findRequiredViewAsType(source, R.id.insurance_price, "field 'insurance_price'", TextView.class);
    target.insurance_intro = Utils.findRequiredViewAsType(source, R.id.insurance_intro, "field 'insurance_intro'", TextView.class);
    target.baoZhangIv = Utils.findRequiredViewAsType(source, R.id.bao_zhang_Iv, "field 'baoZhangIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bao_zhang_ll, "field 'baoZhangLl' and method 'onViewClicked'");
    target.baoZhangLl = Utils.castView(view, R.id.bao_zhang_ll, "field 'baoZhangLl'", LinearLayoutCompat.class);
    baoZhangLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baoZhangTips = Utils.findRequiredViewAsType(source, R.id.bao_zhang_tips, "field 'baoZhangTips'", ImageView.class);
    // Only a listener is attached here, since the target declares no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_sku_confirm, "method 'onViewClicked'");
    tvSkuConfirmView = view;
    // Every listener calls the same handler, and debouncing keeps a rapid double tap on the
    // confirm text from reaching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SkuDialogFragment target = this.target;
    // Clearing target first means a repeated unbind fails fast rather than nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skuWrapper = null;
    target.ivImg = null;
    target.tvName = null;
    target.ivClose = null;
    target.tvPrice = null;
    target.ivQuan1 = null;
    target.ivQuan2 = null;
    target.mLlInsuranceWrapper = null;
    target.noBaoZhangLl = null;
    target.noBaoZhangIv = null;
    target.noBaoZhangTips = null;
    target.insurance_name = null;
    target.insurance_price = null;
    target.insurance_intro = null;
    target.baoZhangIv = null;
    target.baoZhangLl = null;
    target.baoZhangTips = null;

    // Listeners are cleared before the references are dropped because each anonymous listener
    // captures the fragment, and a view that outlives the fragment would otherwise keep it
    // reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    noBaoZhangLlView.setOnClickListener(null);
    noBaoZhangLlView = null;
    insuranceNameView.setOnClickListener(null);
    insuranceNameView = null;
    baoZhangLlView.setOnClickListener(null);
    baoZhangLlView = null;
    tvSkuConfirmView.setOnClickListener(null);
    tvSkuConfirmView = null;
  }
}
