/*
 * Binds LoginActivity's layout views to its fields and sends clicks on seven views to
 * LoginActivity.onClick. The constructor looks up each required view in the source view, casts it
 * to the field's type and stores clickable views in its own fields. Clicks go through
 * DebouncingOnClickListener before reaching onClick. unbind clears the activity's fields and
 * detaches those listeners, and it may be called only once.
 */
package uni.ddzw123.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.utils.view.CustomClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the second call checks this to detect a repeated unbind.
   */
  public LoginActivity target;

  /**
   * Each clickable view is kept here because unbind needs it to remove its listener after the
   * target's own fields are nulled.
   */
  public View viewCode;

  public View viewGraphical;

  public View viewSubmit;

  public View viewDisagree;

  public View viewDisagreeUser;

  public View viewDisagreePrivacy;

  /**
   * The back button is kept only for its click listener; the activity has no field for it.
   */
  public View viewBack;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is missing or the view
    // has the wrong type, so a layout mismatch is reported by field name.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", CustomClearEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", CustomClearEditText.class);
    // Views that are both fields and click targets are looked up once, cast into the field, then
    // given a listener that forwards the clicked view to onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClick'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    viewCode = view;
    // DebouncingOnClickListener calls doClick instead of onClick, so all click handling passes
    // through its filter before reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutGraphical = Utils.findRequiredViewAsType(source, R.id.layoutGraphical, "field 'mLayoutGraphical'", LinearLayout.class);
    target.mEtGraphical = Utils.findRequiredViewAsType(source, R.id.et_graphical, "field 'mEtGraphical'", CustomClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_graphical, "field 'mIvGraphical' and method 'onClick'");
    target.mIvGraphical = Utils.castView(view, R.id.iv_graphical, "field 'mIvGraphical'", ImageView.class);
    viewGraphical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutDisagree = Utils.findRequiredViewAsType(source, R.id.layout_disagree, "field 'mLayoutDisagree'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_disagree, "field 'mIvDisagree' and method 'onClick'");
    target.mIvDisagree = Utils.castView(view, R.id.iv_disagree, "field 'mIvDisagree'", ImageView.class);
    viewDisagree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree_user, "field 'mTvDisagreeUser' and method 'onClick'");
    target.mTvDisagreeUser = Utils.castView(view, R.id.tv_disagree_user, "field 'mTvDisagreeUser'", TextView.class);
    viewDisagreeUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree_privacy, "field 'mTVDisagreePrivacy' and method 'onClick'");
    target.mTVDisagreePrivacy = Utils.castView(view, R.id.tv_disagree_privacy, "field 'mTVDisagreePrivacy'", TextView.class);
    viewDisagreePrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    // ivBack is looked up only to attach the listener, so its message names the method alone.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second unbind throws
    // IllegalStateException instead of touching null views.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mLayoutGraphical = null;
    target.mEtGraphical = null;
    target.mIvGraphical = null;
    target.mTvSubmit = null;
    target.mLayoutDisagree = null;
    target.mIvDisagree = null;
    target.mTvDisagreeUser = null;
    target.mTVDisagreePrivacy = null;
    target.mLayoutBottom = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from views that
    // may still exist after unbind.
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewGraphical.setOnClickListener(null);
    viewGraphical = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewDisagree.setOnClickListener(null);
    viewDisagree = null;
    viewDisagreeUser.setOnClickListener(null);
    viewDisagreeUser = null;
    viewDisagreePrivacy.setOnClickListener(null);
    viewDisagreePrivacy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
