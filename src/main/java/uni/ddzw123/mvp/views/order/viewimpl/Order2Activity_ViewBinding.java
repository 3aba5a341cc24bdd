/*
 * ButterKnife binding for Order2Activity. It looks up the tab layout and ViewPager2 in the given
 * root view, assigns them to the activity's fields, and clears them again on unbind. The base
 * class binds and unbinds the base activity's own views.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class Order2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private Order2Activity target;

  public Order2Activity_ViewBinding(Order2Activity target) {
    // Without a root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public Order2Activity_ViewBinding(Order2Activity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'mViewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    Order2Activity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager2 = null;

    super.unbind();
  }
}
