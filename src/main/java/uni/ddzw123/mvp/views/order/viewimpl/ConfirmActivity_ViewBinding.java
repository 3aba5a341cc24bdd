/*
 * Binds the confirm-order activity's layout views to fields on the activity and attaches click
 * handlers. The constructor finds each view by id under a source view, casts it to the field's
 * declared type and stores it on the activity. Eleven views get listeners that all forward to the
 * activity's single onViewClicked(View), so that method must branch on the clicked view's id. Each
 * clickable view is also kept in a field here so that unbind can clear the activity's fields,
 * detach every listener and then let the base class release its own bindings.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;
import uni.ddzw123.utils.textview.MarqueeTextView;

public class ConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; unbind sets it to null, and a null value there is
   * how a second unbind call is detected.
   */
  private ConfirmActivity target;

  /**
   * Each view that receives a listener is kept so unbind can remove it. Four of them
   * (jin_ji_name_ll, jin_ji_phone_ll, click_again, iv_insure_question) have no field on the
   * activity and are reachable only through these references.
   */
  private View noDataAddrClick;
  private View hasDataAddrClick;
  private View authLlClick;
  private View jinJiLlClick;
  private View relatedLlClick;
  private View priceMonthBottomClick;
  private View pingGuClick;
  private View jinJiNameLlClick;
  private View jinJiPhoneLlClick;
  private View clickAgainClick;
  private View ivInsureQuestionClick;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups throw.
   */
  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    // The base binding resolves its own views from the same source first, so both classes search
    // one hierarchy.
    super(target, source);

    this.target = target;

    // Reused as scratch for each clickable view, so the uncast view can be kept for its listener
    // while the cast copy goes into the activity's field.
    View view;
    target.confirmLl = Utils.findRequiredViewAsType(source, R.id.confirm_ll, "field 'confirmLl'", LinearLayoutCompat.class);
    target.confirmMtv = Utils.findRequiredViewAsType(source, R.id.confirm_mtv, "field 'confirmMtv'", MarqueeTextView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // LinearLayoutCompat. The description string only labels the error message.
    view = Utils.findRequiredView(source, R.id.no_data_addr, "field 'noDataAddr' and method 'onViewClicked'");
    target.noDataAddr = Utils.castView(view, R.id.no_data_addr, "field 'noDataAddr'", LinearLayoutCompat.class);
    noDataAddrClick = view;
    // DebouncingOnClickListener keeps one static enabled flag shared by all its instances. After a
    // click, further clicks on any debounced view are dropped until the main thread runs the
    // re-enable task, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.has_data_addr, "field 'hasDataAddr' and method 'onViewClicked'");
    target.hasDataAddr = Utils.castView(view, R.id.has_data_addr, "field 'hasDataAddr'", LinearLayoutCompat.class);
    hasDataAddrClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.authTv = Utils.findRequiredViewAsType(source, R.id.auth_tv, "field 'authTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_ll, "field 'authLl' and method 'onViewClicked'");
    target.authLl = Utils.castView(view, R.id.auth_ll, "field 'authLl'", LinearLayoutCompat.class);
    authLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jin_ji_ll, "field 'jinJiLl' and method 'onViewClicked'");
    target.jinJiLl = Utils.castView(view, R.id.jin_ji_ll, "field 'jinJiLl'", LinearLayoutCompat.class);
    jinJiLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The emergency-contact name and phone are bound as AppCompatEditText here, so the layout must
    // declare editable views under these ids or the cast fails.
    target.jin_ji_name = Utils.findRequiredViewAsType(source, R.id.jin_ji_name, "field 'jin_ji_name'", AppCompatEditText.class);
    target.jin_ji_phone = Utils.findRequiredViewAsType(source, R.id.jin_ji_phone, "field 'jin_ji_phone'", AppCompatEditText.class);
    target.jinJiRelated = Utils.findRequiredViewAsType(source, R.id.jin_ji_related, "field 'jinJiRelated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.related_ll, "field 'relatedLl' and method 'onViewClicked'");
    target.relatedLl = Utils.castView(view, R.id.related_ll, "field 'relatedLl'", LinearLayoutCompat.class);
    relatedLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contactInfo = Utils.findRequiredViewAsType(source, R.id.contact_info, "field 'contactInfo'", LinearLayoutCompat.class);
    target.ivMerchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'ivMerchant'", ImageView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.priceMonth = Utils.findRequiredViewAsType(source, R.id.price_month, "field 'priceMonth'", TextView.class);
    target.priceMonthPayable = Utils.findRequiredViewAsType(source, R.id.price_month_payable, "field 'priceMonthPayable'", TextView.class);
    target.nameBaozhang = Utils.findRequiredViewAsType(source, R.id.name_baozhang, "field 'nameBaozhang'", TextView.class);
    // Typed only as ViewGroup, so the activity can use container and visibility methods but
    // nothing specific to a layout class.
    target.llPriceItemBaoxian = Utils.findRequiredViewAsType(source, R.id.ll_price_item_baoxian, "field 'llPriceItemBaoxian'", ViewGroup.class);
    target.priceBaoxian = Utils.findRequiredViewAsType(source, R.id.price_baoxian, "field 'priceBaoxian'", TextView.class);
    target.postWay = Utils.findRequiredViewAsType(source, R.id.post_way, "field 'postWay'", TextView.class);
    target.lastPrice = Utils.findRequiredViewAsType(source, R.id.last_price, "field 'lastPrice'", TextView.class);
    target.buyoutPrice = Utils.findRequiredViewAsType(source, R.id.buyout_price, "field 'buyoutPrice'", TextView.class);
    target.zhimaTv = Utils.findRequiredViewAsType(source, R.id.zhima_tv, "field 'zhimaTv'", TextView.class);
    target.youhuiLl = Utils.findRequiredViewAsType(source, R.id.youhui_ll, "field 'youhuiLl'", LinearLayoutCompat.class);
    target.secret = Utils.findRequiredViewAsType(source, R.id.secret, "field 'secret'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.price_month_bottom, "field 'priceMonthBottom' and method 'onViewClicked'");
    target.priceMonthBottom = Utils.castView(view, R.id.price_month_bottom, "field 'priceMonthBottom'", TextView.class);
    priceMonthBottomClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ping_gu, "field 'pingGu' and method 'onViewClicked'");
    target.pingGu = Utils.castView(view, R.id.ping_gu, "field 'pingGu'", TextView.class);
    pingGuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInsure = Utils.findRequiredViewAsType(source, R.id.ll_insure, "field 'llInsure'", LinearLayoutCompat.class);
    target.tvInsureName = Utils.findRequiredViewAsType(source, R.id.tv_insure_name, "field 'tvInsureName'", TextView.class);
    target.tvInsurePrice = Utils.findRequiredViewAsType(source, R.id.tv_insure_price, "field 'tvInsurePrice'", TextView.class);
    // The switch type comes from a third-party library; the layout's view under this id must be
    // that exact class or a subclass for the cast to succeed.
    target.switchInsure = Utils.findRequiredViewAsType(source, R.id.switch_insure, "field 'switchInsure'", SwitchButton.class);
    // Click-only binding: no activity field is assigned, so these taps can only be recognised in
    // onViewClicked by comparing view ids.
    view = Utils.findRequiredView(source, R.id.jin_ji_name_ll, "method 'onViewClicked'");
    jinJiNameLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jin_ji_phone_ll, "method 'onViewClicked'");
    jinJiPhoneLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_again, "method 'onViewClicked'");
    clickAgainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insure_question, "method 'onViewClicked'");
    ivInsureQuestionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once. It clears the activity's fields before detaching listeners and
   * leaves the base class for last, so the base still has its target while it runs.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirmActivity target = this.target;
    // A second call finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to the old view hierarchy, and any code that
    // reads these fields later gets null.
    target.confirmLl = null;
    target.confirmMtv = null;
    target.noDataAddr = null;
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
    target.ivMerchant = null;
    target.tvMerchant = null;
    target.productImg = null;
    target.productName = null;
    target.tvSku = null;
    target.priceMonth = null;
    target.priceMonthPayable = null;
    target.nameBaozhang = null;
    target.llPriceItemBaoxian = null;
    target.priceBaoxian = null;
    target.postWay = null;
    target.lastPrice = null;
    target.buyoutPrice = null;
    target.zhimaTv = null;
    target.youhuiLl = null;
    target.secret = null;
    target.priceMonthBottom = null;
    target.pingGu = null;
    target.llInsure = null;
    target.tvInsureName = null;
    target.tvInsurePrice = null;
    target.switchInsure = null;

    // Each anonymous listener captures the activity, so clearing them removes the reference from
    // the views back to the activity. Every click field was assigned in the constructor, so none
    // of them is null here.
    noDataAddrClick.setOnClickListener(null);
    noDataAddrClick = null;
    hasDataAddrClick.setOnClickListener(null);
    hasDataAddrClick = null;
    authLlClick.setOnClickListener(null);
    authLlClick = null;
    jinJiLlClick.setOnClickListener(null);
    jinJiLlClick = null;
    relatedLlClick.setOnClickListener(null);
    relatedLlClick = null;
    priceMonthBottomClick.setOnClickListener(null);
    priceMonthBottomClick = null;
    pingGuClick.setOnClickListener(null);
    pingGuClick = null;
    jinJiNameLlClick.setOnClickListener(null);
    jinJiNameLlClick = null;
    jinJiPhoneLlClick.setOnClickListener(null);
    jinJiPhoneLlClick = null;
    clickAgainClick.setOnClickListener(null);
    clickAgainClick = null;
    ivInsureQuestionClick.setOnClickListener(null);
    ivInsureQuestionClick = null;

    // Runs last so the base binding clears its own fields and listeners after this class has
    // finished with the target.
    super.unbind();
  }
}
