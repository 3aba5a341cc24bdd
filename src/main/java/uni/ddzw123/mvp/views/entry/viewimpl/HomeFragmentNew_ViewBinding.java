/*
 * Butter Knife binder. The constructor looks up the fragment's required views, stores them in its
 * fields and attaches a debounced click to the city text; unbind reverses all of this. unbind may
 * run only once, because it clears the target first and a second call throws.
 */
package uni.ddzw123.mvp.views.entry.viewimpl;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import uni.ddzw123.R;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  private HomeFragmentNew target;

  private View viewTvCity;

  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // changes fail at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvMerchant = Utils.findRequiredViewAsType(source, R.id.rv_merchant_list, "field 'rvMerchant'", RecyclerView.class);
    target.clsHomeTitle = Utils.findRequiredViewAsType(source, R.id.csl_home_title, "field 'clsHomeTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    // Kept so unbind can remove the listener, which otherwise keeps a reference to the target
    // fragment.
    viewTvCity = view;
    // Rapid repeat clicks are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rvMerchant = null;
    target.clsHomeTitle = null;
    target.tvCity = null;
    target.refresh = null;

    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
  }
}
