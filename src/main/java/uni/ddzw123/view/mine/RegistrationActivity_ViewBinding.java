/*
 * Binds RegistrationActivity: three fields are looked up directly, the submit view is cast into
 * mTvSubmit and also gets a click listener, and the back view gets only a listener. Both clicks go
 * to target.onClick. unbind() clears the four fields, detaches both listeners and throws if run
 * twice.
 */
package uni.ddzw123.view.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.utils.view.CustomClearEditText;

public class RegistrationActivity_ViewBinding implements Unbinder {
  public RegistrationActivity target;

  public View submitView;

  public View backView;

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.a_reg_id_card, "field 'mEtIdcard'", CustomClearEditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.a_reg_name, "field 'mEtName'", CustomClearEditText.class);
    // The submit view serves both a field and a click handler, so it is found once untyped and
    // then cast, which keeps the View reference needed later to detach its listener.
    view = Utils.findRequiredView(source, R.id.a_reg_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.a_reg_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    // target is nulled before anything is cleared, so any later call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtIdcard = null;
    target.mEtName = null;
    target.mTvSubmit = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture target.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
