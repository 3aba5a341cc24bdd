/*
 * Binds FeedbackActivity's four radio buttons, input counter, content editor, picture picker,
 * delete container and submit button under source. Taps on ivSelectPic, tvSubmit and iv_delete go
 * to onViewClicked; the radio buttons get no listener here. unbind() nulls the nine fields,
 * detaches the three listeners, then calls the base unbind().
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  private View viewIvDelete;

  private View viewIvSelectPic;

  private View viewTvSubmit;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view so the lookups reach every view in the activity.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If any of these ids is missing from the layout, or is bound to another view type, the
    // constructor throws.
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio_1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio_2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio_3, "field 'radio3'", RadioButton.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio_4, "field 'radio4'", RadioButton.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", AppCompatEditText.class);
    // Bound as both a field and a click target. viewIvSelectPic keeps the view so unbind() can
    // clear its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_select_pic, "field 'ivSelectPic' and method 'onViewClicked'");
    target.ivSelectPic = Utils.castView(view, R.id.iv_select_pic, "field 'ivSelectPic'", ImageView.class);
    viewIvSelectPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llDelete and iv_delete are bound separately: the first as a field only, the second as a
    // click target only.
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no field on the activity, so viewIvDelete is the only reference unbind() has to
    // this view.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // The null check turns a second unbind() into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.tvInputCount = null;
    target.editContent = null;
    target.ivSelectPic = null;
    target.llDelete = null;
    target.tvSubmit = null;

    // Each anonymous listener captures target, so removing the listeners ends the views' hold on
    // the activity.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvSelectPic.setOnClickListener(null);
    viewIvSelectPic = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    super.unbind();
  }
}
