/*
 * Connects Search2Activity's annotated fields and click handler to views in the inflated layout,
 * and undoes that connection on unbind. The constructor finds each required view by id and type
 * and assigns it straight to the activity's package-visible fields, so it needs the content view
 * to exist already. The three clickable views send clicks through debouncing listeners to
 * onViewClicked. unbind clears every field and listener, and throws if it is called a second time.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public class Search2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private Search2Activity target;

  private View topIvView;
  private View clearView;
  private View searchView;

  @UiThread
  public Search2Activity_ViewBinding(Search2Activity target) {
    // The one-argument form searches the window's decor view, so any view in the activity layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search2Activity_ViewBinding(final Search2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.productRv = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'productRv'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayoutCompat.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'recyclerHot'", RecyclerView.class);
    target.refreshFl = Utils.findRequiredViewAsType(source, R.id.refresh_fl, "field 'refreshFl'", FrameLayout.class);
    // topIv is both a field and a click target, so its view is found once, cast for the field, and
    // also kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.topIv, "field 'topIv' and method 'onViewClicked'");
    target.topIv = Utils.castView(view, R.id.topIv, "field 'topIv'", ImageView.class);
    topIvView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clear and tv_serch are click targets only, with no field; their views are kept just so
    // unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_serch, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Search2Activity target = this.target;
    // target also serves as the bound flag: it is cleared here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productRv = null;
    target.search = null;
    target.smartRefresh = null;
    target.historyLl = null;
    target.recyclerHistory = null;
    target.recyclerHot = null;
    target.refreshFl = null;
    target.topIv = null;

    topIvView.setOnClickListener(null);
    topIvView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    // The superclass unbinds last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
