/*
 * Binds Login2Activity's number and code inputs, the login and gainCode buttons, the secret check
 * box and the tvError text, and forwards taps on login and gainCode to onViewClicked. unbind()
 * nulls the six fields, detaches both listeners and then calls the base unbind().
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class Login2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private Login2Activity target;

  private View viewLogin;

  private View viewGainCode;

  public Login2Activity_ViewBinding(Login2Activity target) {
    // With only the activity given, the lookups start from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Login2Activity_ViewBinding(final Login2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // login is a field and a click target at once. viewLogin holds the same view for unbind().
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // secret and tvError are fields only; no listener is attached to them here.
    target.secret = Utils.findRequiredViewAsType(source, R.id.secret, "field 'secret'", CheckBox.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gain_code, "field 'gainCode' and method 'onViewClicked'");
    target.gainCode = Utils.castView(view, R.id.gain_code, "field 'gainCode'", TextView.class);
    viewGainCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Login2Activity target = this.target;
    // A second call throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.code = null;
    target.login = null;
    target.secret = null;
    target.tvError = null;
    target.gainCode = null;

    // Removing the listeners drops the anonymous classes that reference target.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewGainCode.setOnClickListener(null);
    viewGainCode = null;

    super.unbind();
  }
}
