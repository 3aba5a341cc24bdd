/*
 * Binds a MsgFragment's header, customer-service and message-count views through ButterKnife's
 * Utils lookups, and sends clicks on three of those views to the fragment's single onViewClicked.
 * The constructor fills the fragment's fields from the source view and keeps the three clickable
 * views in its own fields so unbind can detach their listeners. unbind may run only once; after it
 * the fragment's bound view fields are null.
 */
package uni.ddzw123.mvp.views.message.viewimpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;

public class MsgFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MsgFragment target;

  /**
   * This field and the next two keep the clickable views only so unbind can remove the listeners
   * set on them.
   */
  private View headerTvView;

  private View kefuLineView;

  private View kefuPhoneView;

  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source or the view has another
    // type; the quoted text names the field in that error.
    target.mainHeaderLl = Utils.findRequiredViewAsType(source, R.id.mainHeader_ll, "field 'mainHeaderLl'", LinearLayoutCompat.class);
    target.mainHeaderImg = Utils.findRequiredViewAsType(source, R.id.mainHeaderImg, "field 'mainHeaderImg'", ImageView.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_tv, "method 'onViewClicked'");
    headerTvView = view;
    // DebouncingOnClickListener drops a click that comes while an earlier one is still being
    // handled. All three views share onViewClicked, which must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_line, "method 'onViewClicked'");
    kefuLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_phone, "method 'onViewClicked'");
    kefuPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    // A second unbind fails here instead of working on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainHeaderLl = null;
    target.mainHeaderImg = null;
    target.ivKefu = null;
    target.tvMsgCount = null;

    // Clearing each listener drops the anonymous listener's reference to the fragment, so the view
    // no longer keeps it reachable.
    headerTvView.setOnClickListener(null);
    headerTvView = null;
    kefuLineView.setOnClickListener(null);
    kefuLineView = null;
    kefuPhoneView.setOnClickListener(null);
    kefuPhoneView = null;
  }
}
