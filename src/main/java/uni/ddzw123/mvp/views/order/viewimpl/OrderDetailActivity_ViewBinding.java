/*
 * Binds the order-detail activity's layout views to its fields and wires three click targets to
 * its onViewClicked(View). Most views are only looked up, cast to the field type and stored for
 * display, with no listener. The constructor keeps each clickable view so unbind can detach its
 * listener after nulling every activity field, and then hand off to the base binding.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind nulls it, which turns a repeated unbind into
   * an exception.
   */
  private OrderDetailActivity target;

  /**
   * Only these three views get listeners, and the last two are not stored on the activity, so
   * unbind needs these references to reach them.
   */
  private View tvStateOperationClick;
  private View clickAgainClick;
  private View rlBottomOperationClick;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Looks views up under the window's decor view, so the content view must be set before this
    // runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class; the
    // quoted text only appears in that error.
    target.confirmLl = Utils.findRequiredViewAsType(source, R.id.confirm_ll, "field 'confirmLl'", LinearLayoutCompat.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tvStateName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.hasDataAddr = Utils.findRequiredViewAsType(source, R.id.has_data_addr, "field 'hasDataAddr'", LinearLayoutCompat.class);
    target.authTv = Utils.findRequiredViewAsType(source, R.id.auth_tv, "field 'authTv'", TextView.class);
    target.authLl = Utils.findRequiredViewAsType(source, R.id.auth_ll, "field 'authLl'", LinearLayoutCompat.class);
    target.jinJiLl = Utils.findRequiredViewAsType(source, R.id.jin_ji_ll, "field 'jinJiLl'", LinearLayoutCompat.class);
    // Bound as plain TextView here, so the detail screen's views under these ids only need to be
    // text views.
    target.jin_ji_name = Utils.findRequiredViewAsType(source, R.id.jin_ji_name, "field 'jin_ji_name'", TextView.class);
    target.jin_ji_phone = Utils.findRequiredViewAsType(source, R.id.jin_ji_phone, "field 'jin_ji_phone'", TextView.class);
    target.jinJiRelated = Utils.findRequiredViewAsType(source, R.id.jin_ji_related, "field 'jinJiRelated'", TextView.class);
    target.relatedLl = Utils.findRequiredViewAsType(source, R.id.related_ll, "field 'relatedLl'", LinearLayoutCompat.class);
    target.contactInfo = Utils.findRequiredViewAsType(source, R.id.contact_info, "field 'contactInfo'", LinearLayoutCompat.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productRv = Utils.findRequiredViewAsType(source, R.id.product_rv, "field 'productRv'", RecyclerView.class);
    target.productTime = Utils.findRequiredViewAsType(source, R.id.product_time, "field 'productTime'", TextView.class);
    target.priceMonth = Utils.findRequiredViewAsType(source, R.id.price_month, "field 'priceMonth'", TextView.class);
    target.priceMonthPayable = Utils.findRequiredViewAsType(source, R.id.price_month_payable, "field 'priceMonthPayable'", TextView.class);
    target.nameBaozhang = Utils.findRequiredViewAsType(source, R.id.name_baozhang, "field 'nameBaozhang'", TextView.class);
    target.priceBaoxian = Utils.findRequiredViewAsType(source, R.id.price_baoxian, "field 'priceBaoxian'", TextView.class);
    target.postWay = Utils.findRequiredViewAsType(source, R.id.post_way, "field 'postWay'", TextView.class);
    target.lastPrice = Utils.findRequiredViewAsType(source, R.id.last_price, "field 'lastPrice'", TextView.class);
    target.buyoutPrice = Utils.findRequiredViewAsType(source, R.id.buyout_price, "field 'buyoutPrice'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.tvTenantName = Utils.findRequiredViewAsType(source, R.id.tv_tenant_name, "field 'tvTenantName'", TextView.class);
    // Needs no cast because the field is used only as a View, for example for visibility.
    target.viewDetailDivider = Utils.findRequiredView(source, R.id.view_detail_divider, "field 'viewDetailDivider'");
    target.tvCollapseDetail = Utils.findRequiredViewAsType(source, R.id.tv_collapse_detail, "field 'tvCollapseDetail'", TextView.class);
    target.cslMoreLayout = Utils.findRequiredViewAsType(source, R.id.csl_more_layout, "field 'cslMoreLayout'", ViewGroup.class);
    // The field and id names differ; the binding follows the id, so renaming the id in the layout
    // requires changing this lookup.
    target.tvContextKefu = Utils.findRequiredViewAsType(source, R.id.tv_contact_kefu, "field 'tvContextKefu'", TextView.class);
    // Bound both as a field, so the activity can set its text, and as a click source that reports
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_state_operation, "field 'tvStateOperation' and method 'onViewClicked'");
    target.tvStateOperation = Utils.castView(view, R.id.tv_state_operation, "field 'tvStateOperation'", TextView.class);
    tvStateOperationClick = view;
    // All three listeners forward to the same method, so onViewClicked must tell them apart by
    // view id. The shared debounce flag drops a second tap until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContactWrapper = Utils.findRequiredViewAsType(source, R.id.ll_contact_wrapper, "field 'llContactWrapper'", ViewGroup.class);
    // Click-only bindings: the activity has no field for these two views, and unbind reaches them
    // only through the stored references.
    view = Utils.findRequiredView(source, R.id.click_again, "method 'onViewClicked'");
    clickAgainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_operation, "method 'onViewClicked'");
    rlBottomOperationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Throws if bindings were already cleared, so unbind must run once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity keeps no views from the released
    // layout.
    target.confirmLl = null;
    target.tvStateName = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.hasDataAddr = null;
    target.authTv = null;
    target.authLl = null;
    target.jinJiLl = null;
    target.jin_ji_name = null;
    target.jin_ji_phone = null;
    target.jinJiRelated = null;
    target.relatedLl = null;
    target.contactInfo = null;
    target.productImg = null;
    target.productName = null;
    target.productRv = null;
    target.productTime = null;
    target.priceMonth = null;
    target.priceMonthPayable = null;
    target.nameBaozhang = null;
    target.priceBaoxian = null;
    target.postWay = null;
    target.lastPrice = null;
    target.buyoutPrice = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvReturnTime = null;
    target.tvTenantName = null;
    target.viewDetailDivider = null;
    target.tvCollapseDetail = null;
    target.cslMoreLayout = null;
    target.tvContextKefu = null;
    target.tvStateOperation = null;
    target.llContactWrapper = null;

    // Removing the listeners breaks the reference from each view back to the activity through the
    // anonymous listener.
    tvStateOperationClick.setOnClickListener(null);
    tvStateOperationClick = null;
    clickAgainClick.setOnClickListener(null);
    clickAgainClick = null;
    rlBottomOperationClick.setOnClickListener(null);
    rlBottomOperationClick = null;

    // Called after this class's cleanup so the base binding releases its own views last.
    super.unbind();
  }
}
