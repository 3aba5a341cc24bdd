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

/**
 * Fills SetActivity's fields and forwards clicks of eight views to target.onClick. Each clickable
 * view is kept in its own field so unbind() can detach it.
 */
public class SetActivity_ViewBinding implements Unbinder {
  public SetActivity target;

  public View securityView;

  public View registerView;

  public View agreementUserView;

  public View agreementSecurityView;

  public View logoutView;

  public View versionView;

  public View backView;

  public View deviceView;

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The view found for the click is reused for the field, so the field and the listener always
    // refer to the same view.
    view = Utils.findRequiredView(source, 2131231531, "field 'mLayoutSecurity' and method 'onClick'");
    target.mLayoutSecurity = Utils.castView(view, 2131231531, "field 'mLayoutSecurity'", RelativeLayout.class);
    securityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231530, "field 'mLayoutRegister' and method 'onClick'");
    target.mLayoutRegister = Utils.castView(view, 2131231530, "field 'mLayoutRegister'", RelativeLayout.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231529, "field 'mLayoutAgreementUser' and method 'onClick'");
    target.mLayoutAgreementUser = Utils.castView(view, 2131231529, "field 'mLayoutAgreementUser'", RelativeLayout.class);
    agreementUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231528, "field 'mLayoutAgreementSecurity' and method 'onClick'");
    target.mLayoutAgreementSecurity = Utils.castView(view, 2131231528, "field 'mLayoutAgreementSecurity'", RelativeLayout.class);
    agreementSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231532, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, 2131231532, "field 'mTvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views bound only as fields get no click listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131230839, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131231527, "field 'mLayoutVersion' and method 'onClick'");
    target.mLayoutVersion = Utils.castView(view, 2131231527, "field 'mLayoutVersion'", RelativeLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvVersion = Utils.findRequiredViewAsType(source, 2131231524, "field 'mIvVersion'", ImageView.class);
    target.mLayoutDev = Utils.findRequiredViewAsType(source, 2131231525, "field 'mLayoutDev'", LinearLayout.class);
    target.mTvToken = Utils.findRequiredViewAsType(source, 2131231533, "field 'mTvToken'", TextView.class);
    target.notifySwitch = Utils.findRequiredViewAsType(source, 2131231355, "field 'notifySwitch'", SwitchMaterial.class);
    target.recommendSwitch = Utils.findRequiredViewAsType(source, 2131231435, "field 'recommendSwitch'", SwitchMaterial.class);
    // The back and device views have click handling but no field on the target.
    view = Utils.findRequiredView(source, 2131230836, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231526, "method 'onClick'");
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
    // A second unbind throws, because target is cleared on the first call.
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

    // Detaching every listener releases the anonymous classes' references to the activity.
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
