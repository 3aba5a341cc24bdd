/*
 * Connects DepositSkuDialog's thirteen view fields to the views inside a given root and releases
 * them later. The constructor looks up each id and checks its class, failing with a message that
 * names the field when a view is absent or of another type. unbind sets the same fields back to
 * null.
 */
package uni.ddzw123.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.utils.view.CustomMoneyView;
import uni.ddzw123.utils.view.SkuSelectScrollView;

public class DepositSkuDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind fails the check there.
   */
  public DepositSkuDialog target;

  /**
   * source must be the root the dialog inflated, since every lookup is required and none may be
   * missing.
   */
  public DepositSkuDialog_ViewBinding(DepositSkuDialog target, View source) {
    this.target = target;

    target.mTvComposeTotal = Utils.findRequiredViewAsType(source, R.id.tv_compose_total, "field 'mTvComposeTotal'", TextView.class);
    target.mIvSkuImg = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'mIvSkuImg'", ImageView.class);
    // Must be a CustomMoneyView, because the dialog calls setMoneyText on it.
    target.mTvDayRent = Utils.findRequiredViewAsType(source, R.id.tv_day_rent, "field 'mTvDayRent'", CustomMoneyView.class);
    target.mTvMonthRent = Utils.findRequiredViewAsType(source, R.id.tv_month_rent, "field 'mTvMonthRent'", TextView.class);
    target.mTvTotalRent = Utils.findRequiredViewAsType(source, R.id.tv_total_rent, "field 'mTvTotalRent'", TextView.class);
    target.mTvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'mTvBuyPrice'", TextView.class);
    target.mIvBuyPrice = Utils.findRequiredViewAsType(source, R.id.iv_buy_price, "field 'mIvBuyPrice'", ImageView.class);
    // Must be a SkuSelectScrollView, because the dialog registers its selection listener on it.
    target.scrollSkuList = Utils.findRequiredViewAsType(source, R.id.scrollSkuList, "field 'scrollSkuList'", SkuSelectScrollView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
    target.mLayoutTotal = Utils.findRequiredViewAsType(source, R.id.layout_total, "field 'mLayoutTotal'", RelativeLayout.class);
    target.mLayoutAssure = Utils.findRequiredViewAsType(source, R.id.layout_assure, "field 'mLayoutAssure'", LinearLayout.class);
    target.mRvAssure = Utils.findRequiredViewAsType(source, R.id.rv_assure, "field 'mRvAssure'", RecyclerView.class);
  }

  /**
   * Clears the target first, then drops all thirteen view references. Any dialog code that touches
   * these fields afterwards finds null.
   */
  @Override
  public void unbind() {
    DepositSkuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvComposeTotal = null;
    target.mIvSkuImg = null;
    target.mTvDayRent = null;
    target.mTvMonthRent = null;
    target.mTvTotalRent = null;
    target.mTvBuyPrice = null;
    target.mIvBuyPrice = null;
    target.scrollSkuList = null;
    target.mIvClose = null;
    target.mTvClose = null;
    target.mLayoutTotal = null;
    target.mLayoutAssure = null;
    target.mRvAssure = null;
  }
}
