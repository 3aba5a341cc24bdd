/*
 * Binds SetActivity to its layout. Six views are both fields and click targets, so each is found
 * untyped, cast to its field type and given a listener. Six more are bound as fields only, and the
 * back and copy-token views get only listeners. target.onClick tells the clicks apart by view id.
 * unbind() nulls all twelve fields, detaches all eight listeners and throws if called a second
 * time.
 */
package uni.ddzw123.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;

import uni.ddzw123.R;

/**
 * Fills SetActivity's fields and forwards clicks of eight views to target.onClick. Each clickable
 * view is kept in its own field so unbind() can detach it.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses its null state to detect a repeated
   * call.
   */
  public SetActivity target;

  public View securityView;

  public View registerView;

  public View agreementUserView;

  public View agreementSecurityView;

  public View logoutView;

  public View versionView;

  public View backView;

  public View deviceView;

  /**
   * Any id missing from source, or a view of the wrong class, makes the Utils lookups throw, so a
   * layout mismatch fails in this constructor instead of leaving a field null.
   */
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns an untyped View, so one reference serves both the cast field and
    // the listener field kept for unbind().
    view = Utils.findRequiredView(source, R.id.a_set_security, "field 'mLayoutSecurity' and method 'onClick'");
    target.mLayoutSecurity = Utils.castView(view, R.id.a_set_security, "field 'mLayoutSecurity'", RelativeLayout.class);
    securityView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so rapid taps do not open two screens at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_set_real_name, "field 'mLayoutRegister' and method 'onClick'");
    target.mLayoutRegister = Utils.castView(view, R.id.a_set_real_name, "field 'mLayoutRegister'", RelativeLayout.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_set_user_agreement, "field 'mLayoutAgreementUser' and method 'onClick'");
    target.mLayoutAgreementUser = Utils.castView(view, R.id.a_set_user_agreement, "field 'mLayoutAgreementUser'", RelativeLayout.class);
    agreementUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_set_privacy, "field 'mLayoutAgreementSecurity' and method 'onClick'");
    target.mLayoutAgreementSecurity = Utils.castView(view, R.id.a_set_privacy, "field 'mLayoutAgreementSecurity'", RelativeLayout.class);
    agreementSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_set_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.a_set_logout, "field 'mTvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title, version dot, developer group, token text and both switches get no listener from
    // this binding, so they are looked up already typed.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a_set_version, "field 'mLayoutVersion' and method 'onClick'");
    target.mLayoutVersion = Utils.castView(view, R.id.a_set_version, "field 'mLayoutVersion'", RelativeLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvVersion = Utils.findRequiredViewAsType(source, R.id.a_set_version_dot, "field 'mIvVersion'", ImageView.class);
    target.mLayoutDev = Utils.findRequiredViewAsType(source, R.id.a_set_dev, "field 'mLayoutDev'", LinearLayout.class);
    target.mTvToken = Utils.findRequiredViewAsType(source, R.id.a_set_token, "field 'mTvToken'", TextView.class);
    target.notifySwitch = Utils.findRequiredViewAsType(source, R.id.a_set_push_switch, "field 'notifySwitch'", SwitchMaterial.class);
    target.recommendSwitch = Utils.findRequiredViewAsType(source, R.id.a_set_recommend_switch, "field 'recommendSwitch'", SwitchMaterial.class);
    // The back and copy-token views have no field on the activity; their View is kept only in
    // backView and deviceView so the listeners can be detached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_set_copy_token, "method 'onClick'");
    deviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // target is nulled before clearing, so a second unbind() throws here instead of dereferencing
    // the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutSecurity = null;
    target.mLayoutRegister = null;
    target.mLayoutAgreementUser = null;
    target.mLayoutAgreementSecurity = null;
    target.mTvLogout = null;
    target.mTvTitle = null;
    target.mLayoutVersion = null;
    target.mIvVersion = null;
    target.mLayoutDev = null;
    target.mTvToken = null;
    target.notifySwitch = null;
    target.recommendSwitch = null;

    // Removing the listeners drops each view's reference to the anonymous listeners, which capture
    // target.
    securityView.setOnClickListener(null);
    securityView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementUserView.setOnClickListener(null);
    agreementUserView = null;
    agreementSecurityView.setOnClickListener(null);
    agreementSecurityView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    backView.setOnClickListener(null);
    backView = null;
    deviceView.setOnClickListener(null);
    deviceView = null;
  }
}
