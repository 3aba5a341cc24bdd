/*
 * Binds InputDataActivity's name, id and address inputs plus the tvAddress text view, and sends
 * taps on tvAddress and tv_save_input to onViewClicked. unbind() nulls the four fields, removes
 * both listeners and calls the base unbind() last.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class InputDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputDataActivity target;

  private View viewTvAddress;

  private View viewTvSaveInput;

  public InputDataActivity_ViewBinding(InputDataActivity target) {
    // The decor view is the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public InputDataActivity_ViewBinding(final InputDataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", AppCompatEditText.class);
    target.editId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'editId'", AppCompatEditText.class);
    // tvAddress is looked up once and used for both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", AppCompatEditText.class);
    // tv_save_input has no activity field, so viewTvSaveInput is its only reference for unbind().
    view = Utils.findRequiredView(source, R.id.tv_save_input, "method 'onViewClicked'");
    viewTvSaveInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputDataActivity target = this.target;
    // Throws on a repeat call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editId = null;
    target.tvAddress = null;
    target.editAddress = null;

    // Done through the saved views because the activity fields are already null.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvSaveInput.setOnClickListener(null);
    viewTvSaveInput = null;

    super.unbind();
  }
}
