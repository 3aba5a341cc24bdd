/*
 * Finds each view of the goods detail screen inside the given root view, stores it in the matching
 * field of the GoodsDetailActivity, and wires eight of them to the activity's single onClick
 * method. The constructor does all of the binding, and unbind undoes it and may be called only
 * once. A view that is both a field and a click target is looked up once, cast, and kept in a
 * field of this class, so unbind can later detach exactly those listeners. If any id is missing
 * from the layout, or its view has another type, the lookup throws, so the layout must contain
 * every one of them.
 */
package uni.ddzw123.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import uni.ddzw123.R;
import uni.ddzw123.utils.view.CustomMoneyView;
import uni.ddzw123.utils.view.NoTouchRecyclerView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {

  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  public GoodsDetailActivity target;

  /**
   * This and the seven View fields below each hold one clickable view so that unbind can remove
   * its listener. They are non-null from the end of the constructor until unbind.
   */
  public View serviceContentView;

  public View paramContentView;

  public View backView;

  public View backTopView;

  public View bottomHomeView;

  public View bottomServiceView;

  public View depositView;

  public View topView;

  /**
   * source is the root view that every id is searched in. target receives both the field
   * assignments and every forwarded click.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step. The quoted text names the field and
    // appears in the exception when the view is absent or of the wrong type.
    target.mScContent = Utils.findRequiredViewAsType(source, R.id.a_detail_scroll, "field 'mScContent'", NestedScrollView.class);
    target.mPageBanner = Utils.findRequiredViewAsType(source, R.id.a_detail_banner, "field 'mPageBanner'", Banner.class);
    target.mIvCredit = Utils.findRequiredViewAsType(source, R.id.a_detail_credit, "field 'mIvCredit'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.a_detail_price, "field 'mTvPrice'", CustomMoneyView.class);
    target.mTvTagAbrasion = Utils.findRequiredViewAsType(source, R.id.a_detail_quality, "field 'mTvTagAbrasion'", TextView.class);
    target.mRvTips = Utils.findRequiredViewAsType(source, R.id.a_detail_tips, "field 'mRvTips'", NoTouchRecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.a_detail_name, "field 'mTvName'", TextView.class);
    target.mTvLease = Utils.findRequiredViewAsType(source, R.id.a_detail_lease, "field 'mTvLease'", TextView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.a_detail_sales, "field 'mTvSales'", TextView.class);
    target.mTvDeliver = Utils.findRequiredViewAsType(source, R.id.a_detail_deliver, "field 'mTvDeliver'", TextView.class);
    target.mTvExpress = Utils.findRequiredViewAsType(source, R.id.a_detail_express, "field 'mTvExpress'", TextView.class);
    target.mLayoutService = Utils.findRequiredViewAsType(source, R.id.a_detail_service_row, "field 'mLayoutService'", RelativeLayout.class);
    // tmpView is reused for every view that needs both a field and a listener, so a single lookup
    // serves both the field assignment and the listener hookup.
    View tmpView;
    tmpView = Utils.findRequiredView(source, R.id.a_detail_service_text, "field 'mTvServiceContent' and method 'onClick'");
    target.mTvServiceContent = Utils.castView(tmpView, R.id.a_detail_service_text, "field 'mTvServiceContent'", TextView.class);
    serviceContentView = tmpView;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once. doClick passes the clicked view on, so
    // the one shared onClick can tell the eight views apart.
    tmpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    // The param row is a plain field, and only its text view below gets a listener, in the same
    // way as the service row above.
    target.mLayoutParam = Utils.findRequiredViewAsType(source, R.id.a_detail_param_row, "field 'mLayoutParam'", RelativeLayout.class);
    tmpView = Utils.findRequiredView(source, R.id.a_detail_param_text, "field 'mTvParamContent' and method 'onClick'");
    target.mTvParamContent = Utils.castView(tmpView, R.id.a_detail_param_text, "field 'mTvParamContent'", TextView.class);
    paramContentView = tmpView;
    tmpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.a_detail_images, "field 'mRvDetail'", RecyclerView.class);
    target.mLayoutMer = Utils.findRequiredViewAsType(source, R.id.a_detail_mer, "field 'mLayoutMer'", LinearLayout.class);
    target.mLayoutSelf = Utils.findRequiredViewAsType(source, R.id.a_detail_self_box, "field 'mLayoutSelf'", LinearLayout.class);
    target.mIvSelf = Utils.findRequiredViewAsType(source, R.id.a_detail_self, "field 'mIvSelf'", ImageView.class);
    target.mIvMerLogo = Utils.findRequiredViewAsType(source, R.id.a_detail_mer_logo, "field 'mIvMerLogo'", ImageView.class);
    target.mTvMerDesc = Utils.findRequiredViewAsType(source, R.id.a_detail_mer_desc, "field 'mTvMerDesc'", TextView.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.a_detail_title_bar, "field 'mLayoutTitle'", RelativeLayout.class);
    tmpView = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(tmpView, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = tmpView;
    tmpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    tmpView = Utils.findRequiredView(source, R.id.a_detail_back_top, "field 'mIvBackTop' and method 'onClick'");
    target.mIvBackTop = Utils.castView(tmpView, R.id.a_detail_back_top, "field 'mIvBackTop'", ImageView.class);
    backTopView = tmpView;
    tmpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.a_detail_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    tmpView = Utils.findRequiredView(source, R.id.a_detail_bottom_home, "field 'mLayoutBottomHome' and method 'onClick'");
    target.mLayoutBottomHome = Utils.castView(tmpView, R.id.a_detail_bottom_home, "field 'mLayoutBottomHome'", LinearLayout.class);
    bottomHomeView = tmpView;
    tmpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    tmpView = Utils.findRequiredView(source, R.id.a_detail_bottom_service, "field 'mLayoutBottomService' and method 'onClick'");
    target.mLayoutBottomService = Utils.castView(tmpView, R.id.a_detail_bottom_service, "field 'mLayoutBottomService'", LinearLayout.class);
    bottomServiceView = tmpView;
    tmpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    // The view with id a_detail_rent is stored both in mIvDeposit and in depositView, and it
    // reaches onClick like the other clickable views.
    tmpView = Utils.findRequiredView(source, R.id.a_detail_rent, "field 'mIvDeposit' and method 'onClick'");
    target.mIvDeposit = Utils.castView(tmpView, R.id.a_detail_rent, "field 'mIvDeposit'", ImageView.class);
    depositView = tmpView;
    tmpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    // The no-data layout and its text are plain fields without listeners.
    target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.a_detail_no_data, "field 'mLayoutNoData'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.a_detail_no_data_text, "field 'mTvNoData'", TextView.class);
    tmpView = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = Utils.castView(tmpView, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    topView = tmpView;
    tmpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  /**
   * Reverses the constructor: it clears every activity field it set and then detaches and drops
   * the eight stored click views.
   */
  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Reading target and then clearing it before any other work makes a second call throw here
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null drops its references to the bound view tree.
    target.mScContent = null;
    target.mPageBanner = null;
    target.mIvCredit = null;
    target.mTvPrice = null;
    target.mTvTagAbrasion = null;
    target.mRvTips = null;
    target.mTvName = null;
    target.mTvLease = null;
    target.mTvSales = null;
    target.mTvDeliver = null;
    target.mTvExpress = null;
    target.mLayoutService = null;
    target.mTvServiceContent = null;
    target.mLayoutParam = null;
    target.mTvParamContent = null;
    target.mRvDetail = null;
    target.mLayoutMer = null;
    target.mLayoutSelf = null;
    target.mIvSelf = null;
    target.mIvMerLogo = null;
    target.mTvMerDesc = null;
    target.mLayoutTitle = null;
    target.mIvBack = null;
    target.mIvBackTop = null;
    target.mTvTitle = null;
    target.mLayoutBottom = null;
    target.mLayoutBottomHome = null;
    target.mLayoutBottomService = null;
    target.mIvDeposit = null;
    target.mLayoutNoData = null;
    target.mTvNoData = null;
    target.mIvTop = null;

    // Each listener's doClick captures the activity, so detaching the listeners stops the views
    // from keeping the activity reachable. These calls rely on all eight fields still being set,
    // which the constructor guarantees.
    serviceContentView.setOnClickListener(null);
    serviceContentView = null;
    paramContentView.setOnClickListener(null);
    paramContentView = null;
    backView.setOnClickListener(null);
    backView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    bottomHomeView.setOnClickListener(null);
    bottomHomeView = null;
    bottomServiceView.setOnClickListener(null);
    bottomServiceView = null;
    depositView.setOnClickListener(null);
    depositView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
