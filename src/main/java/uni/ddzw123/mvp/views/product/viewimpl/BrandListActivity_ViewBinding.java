/*
 * Binds BrandListActivity's list, refresh layout and topIv from the views under source, and routes
 * taps on topIv and click_again to onViewClicked. unbind() clears those fields and listeners
 * before handing on to the base binding, and it can run only once per binding.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class BrandListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BrandListActivity target;

  private View topIvView;

  private View clickAgainView;

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandListActivity_ViewBinding(final BrandListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The field productRv is filled from the id rv. The quoted text appears only in the error
    // thrown when the view is missing.
    target.productRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'productRv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.topIv, "field 'topIv' and method 'onViewClicked'");
    target.topIv = Utils.castView(view, R.id.topIv, "field 'topIv'", ImageView.class);
    // Kept apart from target.topIv because unbind() nulls the target field before it detaches the
    // listener.
    topIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_again, "method 'onViewClicked'");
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
    BrandListActivity target = this.target;
    // A cleared target means unbind() already ran, so this check throws instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productRv = null;
    target.refresh = null;
    target.topIv = null;

    topIvView.setOnClickListener(null);
    topIvView = null;
    clickAgainView.setOnClickListener(null);
    clickAgainView = null;

    super.unbind();
  }
}
