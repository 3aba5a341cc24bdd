/*
 * Fills six BorrowFragment fields from views under source and sets no click handlers. The class
 * implements Unbinder itself instead of extending a base binding, so unbind() only nulls those
 * fields, and a second call throws.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import uni.ddzw123.R;

public class BorrowFragment_ViewBinding implements Unbinder {
  private BorrowFragment target;

  /**
   * There is no decor-view overload here, so the caller passes the root that holds the ids. Any
   * missing or wrongly typed view throws.
   */
  public BorrowFragment_ViewBinding(final BorrowFragment target, View source) {
    this.target = target;

    target.rvBorrow = Utils.findRequiredViewAsType(source, R.id.rv_borrow, "field 'rvBorrow'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.bannerWrapper = Utils.findRequiredViewAsType(source, R.id.banner_wrapper, "field 'bannerWrapper'", ViewGroup.class);
    target.bannerBorrow = Utils.findRequiredViewAsType(source, R.id.banner_borrow, "field 'bannerBorrow'", Banner.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.cslBorrowTitle = Utils.findRequiredViewAsType(source, R.id.csl_borrow_title, "field 'cslBorrowTitle'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BorrowFragment target = this.target;
    // target is nulled first, so the fields are cleared once and any repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBorrow = null;
    target.refresh = null;
    target.bannerWrapper = null;
    target.bannerBorrow = null;
    target.ivTop = null;
    target.cslBorrowTitle = null;
  }
}
