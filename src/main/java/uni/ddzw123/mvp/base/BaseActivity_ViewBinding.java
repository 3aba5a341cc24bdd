/*
 * Fills BaseActivity's four toolbar view fields by id lookups on a root view and clears them again
 * in unbind.
 */
package uni.ddzw123.mvp.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uni.ddzw123.R;

/**
 * Binds BaseActivity's toolbar fields from base_activity. Screen bindings extend it, call this
 * constructor first and end their unbind with super.unbind().
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as the search root, so the toolbar views must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeftText'", TextView.class);
    target.mToolsBar = Utils.findRequiredViewAsType(source, R.id.toolbar_Layout, "field 'mToolsBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no reference to the activity.
    this.target = null;

    target.mLeftText = null;
    target.mToolsBar = null;
    target.mTitle = null;
    target.mRightText = null;
  }
}
