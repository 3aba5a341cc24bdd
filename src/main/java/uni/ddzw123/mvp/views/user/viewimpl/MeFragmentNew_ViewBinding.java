/*
 * Binds the views of a MeFragmentNew inside the given root into the fragment's fields and routes
 * clicks on the avatar, name, settings, user-info and progress-search views to onViewClicked. Each
 * clickable view is also kept in a field here so unbind can detach its listener. unbind clears
 * both the fragment's fields and these references, and may run only once.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import uni.ddzw123.R;

public class MeFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private MeFragmentNew target;

  private View view7f0901fc;

  private View view7f09048e;

  private View view7f09049d;

  private View view7f09049e;

  private View view7f090478;

  /**
   * Any required id missing from source makes the lookup throw, naming the field or method from
   * the description string in the message.
   */
  public MeFragmentNew_ViewBinding(final MeFragmentNew target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.cslMeTitle = Utils.findRequiredViewAsType(source, R.id.csl_me_title, "field 'cslMeTitle'", ConstraintLayout.class);
    // The avatar is both a bound field and a click source, so it is looked up once and then cast
    // to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_icon_user, "field 'ivIconUser' and method 'onViewClicked'");
    target.ivIconUser = Utils.castView(view, R.id.iv_icon_user, "field 'ivIconUser'", ImageView.class);
    view7f0901fc = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view7f09049e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cslMeNav = Utils.findRequiredViewAsType(source, R.id.csl_me_nav, "field 'cslMeNav'", ViewGroup.class);
    target.flexMe = Utils.findRequiredViewAsType(source, R.id.flex_me, "field 'flexMe'", FlexboxLayout.class);
    target.bannerMe = Utils.findRequiredViewAsType(source, R.id.banner_me, "field 'bannerMe'", Banner.class);
    // Settings, user info and progress search have no field in the fragment; only the click
    // listener and the reference kept here bind them.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    view7f09048e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_info, "method 'onViewClicked'");
    view7f09049d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_process_search, "method 'onViewClicked'");
    view7f090478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled first so it holds no views after unbinding, then each
    // listener is removed before its reference is dropped.
    target.refresh = null;
    target.cslMeTitle = null;
    target.ivIconUser = null;
    target.tvUserName = null;
    target.cslMeNav = null;
    target.flexMe = null;
    target.bannerMe = null;

    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
    view7f09049e.setOnClickListener(null);
    view7f09049e = null;
    view7f09048e.setOnClickListener(null);
    view7f09048e = null;
    view7f09049d.setOnClickListener(null);
    view7f09049d = null;
    view7f090478.setOnClickListener(null);
    view7f090478 = null;
  }
}
