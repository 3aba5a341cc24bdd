/*
 * Connects a MineFragment to its inflated layout: the constructor looks up each view by resource
 * id, stores it in the fragment's matching field, and attaches a debouncing click listener to
 * thirteen of them, each of which forwards to target.onClick. The fragment therefore tells those
 * clicks apart only by the clicked view's id. The binding keeps its own reference to every
 * clickable view so that unbind can later detach those listeners after it has cleared the
 * fragment's fields. Call the constructor once, after the layout exists, and call unbind at most
 * once.
 */
package uni.ddzw123.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.ddzw123.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  public MineFragment target;

  /**
   * Each viewXxx field keeps the clickable view that was found, so unbind can remove its listener
   * even after the fragment's own field has been cleared.
   */
  public View viewLayoutNoData;

  public View viewIvSet;

  public View viewLayoutOrderAll;

  public View viewLayoutStateCheck;

  public View viewLayoutStateUse;

  public View viewLayoutStateOverdue;

  public View viewLayoutStateFinish;

  public View viewLayoutCenterActive;

  public View viewLayoutCooperate;

  public View viewLayoutRegistration;

  public View viewLayoutHelp;

  public View viewLayoutService;

  public View viewIvTop;

  /**
   * Source must be the root of the inflated layout, because every lookup below searches beneath
   * it; a required id missing from that layout makes ButterKnife's lookup throw rather than leave
   * a field null.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A single local is reused for each clickable view: it is looked up as a plain View, cast into
    // the fragment field, stored in the matching viewXxx field, and then given its listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step; the quoted text only names
    // the field in the error ButterKnife raises when the id is absent or the type is wrong.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.a_mine_refresh, "field 'mRvContent'", SmartRefreshLayout.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.a_mine_scroll, "field 'mSvContent'", NestedScrollView.class);
    target.mLayoutData = Utils.findRequiredViewAsType(source, R.id.a_mine_user, "field 'mLayoutData'", LinearLayout.class);
    // The description names both the field and onClick, because this one view fills a field and
    // also receives a click handler.
    view = Utils.findRequiredView(source, R.id.a_mine_login, "field 'mLayoutNoData' and method 'onClick'");
    // castView checks the type separately, so an error here means the view exists but is not a
    // LinearLayout.
    target.mLayoutNoData = Utils.castView(view, R.id.a_mine_login, "field 'mLayoutNoData'", LinearLayout.class);
    viewLayoutNoData = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double tap on
    // the login area does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so MineFragment.onClick has to branch on
        // its id; if another clickable id is added here, the fragment needs a matching case.
        target.onClick(p0);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.a_mine_head, "field 'mIvHead'", ImageView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.a_mine_account, "field 'mTvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a_mine_set, "field 'mIvSet' and method 'onClick'");
    target.mIvSet = Utils.castView(view, R.id.a_mine_set, "field 'mIvSet'", ImageView.class);
    viewIvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.a_mine_tips, "field 'mTvTips'", TextView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.a_mine_tv_login, "field 'mTvLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a_mine_orders, "field 'mLayoutOrderAll' and method 'onClick'");
    target.mLayoutOrderAll = Utils.castView(view, R.id.a_mine_orders, "field 'mLayoutOrderAll'", LinearLayout.class);
    viewLayoutOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_mine_state_check, "field 'mLayoutStateCheck' and method 'onClick'");
    target.mLayoutStateCheck = Utils.castView(view, R.id.a_mine_state_check, "field 'mLayoutStateCheck'", RelativeLayout.class);
    viewLayoutStateCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count text views beside each order-state row are bound as plain fields with no listener;
    // a tap on a row reaches onClick through its RelativeLayout instead.
    target.mTvStateCheckNumber = Utils.findRequiredViewAsType(source, R.id.a_mine_num_check, "field 'mTvStateCheckNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a_mine_state_use, "field 'mLayoutStateUse' and method 'onClick'");
    target.mLayoutStateUse = Utils.castView(view, R.id.a_mine_state_use, "field 'mLayoutStateUse'", RelativeLayout.class);
    viewLayoutStateUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStateUserNumber = Utils.findRequiredViewAsType(source, R.id.a_mine_num_use, "field 'mTvStateUserNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a_mine_state_overdue, "field 'mLayoutStateOverdue' and method 'onClick'");
    target.mLayoutStateOverdue = Utils.castView(view, R.id.a_mine_state_overdue, "field 'mLayoutStateOverdue'", RelativeLayout.class);
    viewLayoutStateOverdue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStateOverdueNumber = Utils.findRequiredViewAsType(source, R.id.a_mine_num_overdue, "field 'mTvStateOverdueNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a_mine_state_finish, "field 'mLayoutStateFinish' and method 'onClick'");
    target.mLayoutStateFinish = Utils.castView(view, R.id.a_mine_state_finish, "field 'mLayoutStateFinish'", RelativeLayout.class);
    viewLayoutStateFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStateFinishNumber = Utils.findRequiredViewAsType(source, R.id.a_mine_num_finish, "field 'mTvStateFinishNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a_mine_ad, "field 'mLayoutCenterActive' and method 'onClick'");
    // The advert entry is cast as a CardView; if the layout uses a different container type, this
    // cast fails when the fragment binds.
    target.mLayoutCenterActive = Utils.castView(view, R.id.a_mine_ad, "field 'mLayoutCenterActive'", CardView.class);
    viewLayoutCenterActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCenterActive = Utils.findRequiredViewAsType(source, R.id.a_mine_ad_img, "field 'mIvCenterActive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.a_mine_cooperate, "field 'mLayoutCooperate' and method 'onClick'");
    target.mLayoutCooperate = Utils.castView(view, R.id.a_mine_cooperate, "field 'mLayoutCooperate'", LinearLayout.class);
    viewLayoutCooperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_mine_registration, "field 'mLayoutRegistration' and method 'onClick'");
    target.mLayoutRegistration = Utils.castView(view, R.id.a_mine_registration, "field 'mLayoutRegistration'", LinearLayout.class);
    viewLayoutRegistration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_mine_help, "field 'mLayoutHelp' and method 'onClick'");
    target.mLayoutHelp = Utils.castView(view, R.id.a_mine_help, "field 'mLayoutHelp'", LinearLayout.class);
    viewLayoutHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_mine_contact, "field 'mLayoutService' and method 'onClick'");
    target.mLayoutService = Utils.castView(view, R.id.a_mine_contact, "field 'mLayoutService'", LinearLayout.class);
    viewLayoutService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRvActive and mViewVersion are display-only. mViewVersion uses findRequiredView with no
    // cast, so any View subclass is accepted.
    target.mRvActive = Utils.findRequiredViewAsType(source, R.id.a_mine_goods, "field 'mRvActive'", RecyclerView.class);
    target.mViewVersion = Utils.findRequiredView(source, R.id.a_mine_version_dot, "field 'mViewVersion'");
    // This id has no a_mine_ prefix, so it must still be present in the fragment's layout; if it
    // is missing, the binding fails here at runtime.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = Utils.castView(view, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar, content area, hot section and both category boxes with their RecyclerViews
    // are bound only as fields, so the fragment can show, hide or fill them itself.
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.a_mine_title, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.a_mine_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mLayoutHot = Utils.findRequiredViewAsType(source, R.id.a_mine_hot, "field 'mLayoutHot'", RelativeLayout.class);
    target.mLayoutCommodityContent = Utils.findRequiredViewAsType(source, R.id.a_mine_category_box, "field 'mLayoutCommodityContent'", RelativeLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.a_mine_category, "field 'mRvType'", RecyclerView.class);
    target.mLayoutCommodityContentTop = Utils.findRequiredViewAsType(source, R.id.a_mine_category_top_box, "field 'mLayoutCommodityContentTop'", RelativeLayout.class);
    target.mRvTypeTop = Utils.findRequiredViewAsType(source, R.id.a_mine_category_top, "field 'mRvTypeTop'", RecyclerView.class);
  }

  /**
   * Releases every view reference held by both the fragment and this binding, so the views can be
   * collected once the fragment's view is destroyed.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, which makes a double unbind fail loudly
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so if a later step throws, a retry still fails on
    // the check above rather than running the cleanup partly twice.
    this.target = null;

    // Every field assigned in the constructor is reset here, including the display-only ones; a
    // field added to the constructor must be added here too.
    target.mRvContent = null;
    target.mSvContent = null;
    target.mLayoutData = null;
    target.mLayoutNoData = null;
    target.mIvHead = null;
    target.mTvAccount = null;
    target.mIvSet = null;
    target.mTvTips = null;
    target.mTvLogin = null;
    target.mLayoutOrderAll = null;
    target.mLayoutStateCheck = null;
    target.mTvStateCheckNumber = null;
    target.mLayoutStateUse = null;
    target.mTvStateUserNumber = null;
    target.mLayoutStateOverdue = null;
    target.mTvStateOverdueNumber = null;
    target.mLayoutStateFinish = null;
    target.mTvStateFinishNumber = null;
    target.mLayoutCenterActive = null;
    target.mIvCenterActive = null;
    target.mLayoutCooperate = null;
    target.mLayoutRegistration = null;
    target.mLayoutHelp = null;
    target.mLayoutService = null;
    target.mRvActive = null;
    target.mViewVersion = null;
    target.mIvTop = null;
    target.mLayoutTitle = null;
    target.mLayoutContent = null;
    target.mLayoutHot = null;
    target.mLayoutCommodityContent = null;
    target.mRvType = null;
    target.mLayoutCommodityContentTop = null;
    target.mRvTypeTop = null;

    // Each listener is removed through the binding's own saved reference, because the fragment's
    // copies were nulled just above. Removing the listener also drops the anonymous listener's
    // hold on the fragment.
    viewLayoutNoData.setOnClickListener(null);
    viewLayoutNoData = null;
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
    viewLayoutOrderAll.setOnClickListener(null);
    viewLayoutOrderAll = null;
    viewLayoutStateCheck.setOnClickListener(null);
    viewLayoutStateCheck = null;
    viewLayoutStateUse.setOnClickListener(null);
    viewLayoutStateUse = null;
    viewLayoutStateOverdue.setOnClickListener(null);
    viewLayoutStateOverdue = null;
    viewLayoutStateFinish.setOnClickListener(null);
    viewLayoutStateFinish = null;
    viewLayoutCenterActive.setOnClickListener(null);
    viewLayoutCenterActive = null;
    viewLayoutCooperate.setOnClickListener(null);
    viewLayoutCooperate = null;
    viewLayoutRegistration.setOnClickListener(null);
    viewLayoutRegistration = null;
    viewLayoutHelp.setOnClickListener(null);
    viewLayoutHelp = null;
    viewLayoutService.setOnClickListener(null);
    viewLayoutService = null;
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
  }
}
