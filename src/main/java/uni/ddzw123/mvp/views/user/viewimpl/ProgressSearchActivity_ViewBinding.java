/*
 * Binds ProgressSearchActivity's views. The list, the history title and both edit fields are
 * looked up as optional, so they stay null when the layout lacks them. The verify-code and search
 * buttons are required and route clicks through a debouncing listener to the activity's
 * onViewClicked. unbind clears every field and listener once; a second call throws.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public final class ProgressSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProgressSearchActivity target;

  private View tvVerifyCodeView;

  private View tvSearchView;

  public ProgressSearchActivity_ViewBinding(ProgressSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProgressSearchActivity_ViewBinding(final ProgressSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.tvHistoryTitle = Utils.findOptionalViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
    // The verify-code view is both a field and a click target, so one required lookup serves both:
    // the view is cast into the field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "method 'onViewClicked'");
    target.tvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    tvVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Optional lookups return null instead of throwing, so code in the activity that uses these
    // edit fields has to handle null.
    target.editSearchPhone = Utils.findOptionalViewAsType(source, R.id.edit_search_phone, "field 'editSearchPhone'", AppCompatEditText.class);
    target.editVerifyCode = Utils.findOptionalViewAsType(source, R.id.edit_verify_code, "field 'editVerifyCode'", AppCompatEditText.class);
    // Only a listener is attached here; this binding sets no activity field for the search button.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProgressSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHistoryTitle = null;
    target.tvVerifyCode = null;
    target.editSearchPhone = null;
    target.editVerifyCode = null;

    tvVerifyCodeView.setOnClickListener(null);
    tvVerifyCodeView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    super.unbind();
  }
}
