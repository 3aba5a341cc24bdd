/*
 * Binds ChangePhoneActivity's number and code inputs, the secret check box, and the gainCode and
 * change buttons. Taps on the two buttons go to onViewClicked. unbind() nulls all five fields,
 * detaches both listeners and then calls the base unbind().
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

public class ChangePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePhoneActivity target;

  private View viewGainCode;

  private View viewChange;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Using the decor view as the root means the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // gainCode is both a field and a click target. The same view is cast for the field and kept in
    // viewGainCode for unbind().
    view = Utils.findRequiredView(source, R.id.gain_code, "field 'gainCode' and method 'onViewClicked'");
    target.gainCode = Utils.castView(view, R.id.gain_code, "field 'gainCode'", TextView.class);
    viewGainCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // secret gets a field but no listener here.
    target.secret = Utils.findRequiredViewAsType(source, R.id.secret, "field 'secret'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", TextView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Repeat calls throw here. target is nulled before the fields, so the clearing runs once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.code = null;
    target.gainCode = null;
    target.secret = null;
    target.change = null;

    // Listeners are removed through the saved views because the target fields were nulled above.
    viewGainCode.setOnClickListener(null);
    viewGainCode = null;
    viewChange.setOnClickListener(null);
    viewChange = null;

    super.unbind();
  }
}
