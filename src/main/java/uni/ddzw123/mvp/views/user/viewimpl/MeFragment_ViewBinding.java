/*
 * Binds MeFragment's views under source. It sets seventeen fields on the fragment, seven of which
 * also take clicks, plus ten views bound only for clicks. Every click listener passes the tapped
 * view to the fragment's single onViewClicked, so one method receives every tap together with the
 * view that was tapped. The class implements Unbinder directly, with no base binding, so unbind()
 * clears only what is set here: it nulls the seventeen fields, then detaches the seventeen
 * listeners through the saved views. A second unbind() throws.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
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

import uni.ddzw123.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value afterwards marks the binding as
   * spent.
   */
  private MeFragment target;
  /**
   * One saved view per click binding, seventeen in all. They let unbind() remove listeners after
   * the fragment fields are nulled, and for the ten views with no field they are the only
   * reference.
   */
  private View viewAllOrder;
  private View viewTvHomeWcoJump;
  private View viewServiceWechatServer;
  private View viewOrderToPaid;
  private View viewOrderTobeComplete;
  private View viewOrderCheck;
  private View viewOrderDaishouhuo;
  private View viewOrderLeasing;
  private View viewLoginLl;
  private View viewServiceKefu;
  private View viewServiceRuzhu;
  private View viewServiceSecure;
  private View viewServiceXieyi;
  private View viewServiceCredit;
  private View viewServiceHezuo;
  private View viewServiceShare;
  private View viewSettings;

  /**
   * Only this two-argument form exists. source must be a root that contains every id below, and a
   * missing or wrongly typed view throws before the remaining views are bound.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView separates the lookup from the type check, so the same
    // view can go both to the field and into viewAllOrder.
    view = Utils.findRequiredView(source, R.id.all_order, "field 'allOrder' and method 'onViewClicked'");
    target.allOrder = Utils.castView(view, R.id.all_order, "field 'allOrder'", TextView.class);
    viewAllOrder = view;
    // DebouncingOnClickListener drops a tap that closely follows an earlier one, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five are fields only; no listener is set on them.
    target.myOrderLl = Utils.findRequiredViewAsType(source, R.id.my_order_ll, "field 'myOrderLl'", LinearLayoutCompat.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The five order entries, orderCheck, orderTooPaid, orderLeasing, orderTobeComplete and
    // orderDaishouhuo, are each a field and a click target, bound the same way as allOrder.
    view = Utils.findRequiredView(source, R.id.order_check, "field 'orderCheck' and method 'onViewClicked'");
    target.orderCheck = Utils.castView(view, R.id.order_check, "field 'orderCheck'", TextView.class);
    viewOrderCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is orderTooPaid while the id is order_to_paid. The quoted text only names the
    // field in the error thrown when the view is missing, so renaming the field means editing both
    // the assignment and that text.
    view = Utils.findRequiredView(source, R.id.order_to_paid, "field 'orderTooPaid' and method 'onViewClicked'");
    target.orderTooPaid = Utils.castView(view, R.id.order_to_paid, "field 'orderTooPaid'", TextView.class);
    viewOrderToPaid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_leasing, "field 'orderLeasing' and method 'onViewClicked'");
    target.orderLeasing = Utils.castView(view, R.id.order_leasing, "field 'orderLeasing'", TextView.class);
    viewOrderLeasing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tobeComplete, "field 'orderTobeComplete' and method 'onViewClicked'");
    target.orderTobeComplete = Utils.castView(view, R.id.order_tobeComplete, "field 'orderTobeComplete'", TextView.class);
    viewOrderTobeComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_daishouhuo, "field 'orderDaishouhuo' and method 'onViewClicked'");
    target.orderDaishouhuo = Utils.castView(view, R.id.order_daishouhuo, "field 'orderDaishouhuo'", TextView.class);
    viewOrderDaishouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fenQiRv, cslwco and tvHomewco are fields only. The tap target beside them is tvHomewcoJump.
    target.fenQiRv = Utils.findRequiredViewAsType(source, R.id.fenqi_rv, "field 'fenQiRv'", RecyclerView.class);
    target.cslwco = Utils.findRequiredViewAsType(source, R.id.csl_wco, "field 'cslwco'", ConstraintLayout.class);
    target.tvHomewco = Utils.findRequiredViewAsType(source, R.id.tv_home_wco, "field 'tvHomewco'", TextView.class);
    // The view is saved in viewTvHomeWcoJump, whose name differs in case from the field
    // tvHomewcoJump, and unbind() uses the saved one.
    view = Utils.findRequiredView(source, R.id.tv_home_wco_jump, "field 'tvHomewcoJump' and method 'onViewClicked'");
    target.tvHomewcoJump = Utils.castView(view, R.id.tv_home_wco_jump, "field 'tvHomewcoJump'", TextView.class);
    viewTvHomeWcoJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleLl and settingsLl are fields only and get no listener, unlike the settings view bound
    // at the end.
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayoutCompat.class);
    target.settingsLl = Utils.findRequiredViewAsType(source, R.id.settings_ll, "field 'settingsLl'", LinearLayoutCompat.class);
    // From here on, ten views are bound for clicks only. None is stored on the fragment, so each
    // saved view field is the only reference unbind() has.
    view = Utils.findRequiredView(source, R.id.service_wechat_server, "method 'onViewClicked'");
    viewServiceWechatServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_ll, "method 'onViewClicked'");
    viewLoginLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_kefu, "method 'onViewClicked'");
    viewServiceKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_ruzhu, "method 'onViewClicked'");
    viewServiceRuzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_secure, "method 'onViewClicked'");
    viewServiceSecure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_xieyi, "method 'onViewClicked'");
    viewServiceXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_credit, "method 'onViewClicked'");
    viewServiceCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_hezuo, "method 'onViewClicked'");
    viewServiceHezuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_share, "method 'onViewClicked'");
    viewServiceShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // settings is the last binding. If it is missing, the constructor throws after every earlier
    // listener is already attached.
    view = Utils.findRequiredView(source, R.id.settings, "method 'onViewClicked'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field this constructor set and removes every listener it attached; nothing else
   * is released.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    // target is read into a local and the member is nulled before any clearing, so a repeat call
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the seventeen fragment fields, so the fragment keeps no references to these views
    // after unbind().
    target.allOrder = null;
    target.myOrderLl = null;
    target.scroll = null;
    target.refresh = null;
    target.name = null;
    target.img = null;
    target.orderCheck = null;
    target.orderTooPaid = null;
    target.orderLeasing = null;
    target.orderTobeComplete = null;
    target.orderDaishouhuo = null;
    target.fenQiRv = null;
    target.cslwco = null;
    target.tvHomewco = null;
    target.tvHomewcoJump = null;
    target.titleLl = null;
    target.settingsLl = null;

    // Listener removal goes through the saved views, since the matching fragment fields were
    // nulled just above. Each anonymous listener holds target, so removing it ends the views'
    // reference to the fragment.
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewTvHomeWcoJump.setOnClickListener(null);
    viewTvHomeWcoJump = null;
    viewServiceWechatServer.setOnClickListener(null);
    viewServiceWechatServer = null;
    viewOrderToPaid.setOnClickListener(null);
    viewOrderToPaid = null;
    viewOrderTobeComplete.setOnClickListener(null);
    viewOrderTobeComplete = null;
    viewOrderCheck.setOnClickListener(null);
    viewOrderCheck = null;
    viewOrderDaishouhuo.setOnClickListener(null);
    viewOrderDaishouhuo = null;
    viewOrderLeasing.setOnClickListener(null);
    viewOrderLeasing = null;
    viewLoginLl.setOnClickListener(null);
    viewLoginLl = null;
    viewServiceKefu.setOnClickListener(null);
    viewServiceKefu = null;
    viewServiceRuzhu.setOnClickListener(null);
    viewServiceRuzhu = null;
    viewServiceSecure.setOnClickListener(null);
    viewServiceSecure = null;
    viewServiceXieyi.setOnClickListener(null);
    viewServiceXieyi = null;
    viewServiceCredit.setOnClickListener(null);
    viewServiceCredit = null;
    viewServiceHezuo.setOnClickListener(null);
    viewServiceHezuo = null;
    viewServiceShare.setOnClickListener(null);
    viewServiceShare = null;
    // This is the last step. There is no super.unbind() because this binding has no base class
    // beyond the Unbinder interface.
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }
}
