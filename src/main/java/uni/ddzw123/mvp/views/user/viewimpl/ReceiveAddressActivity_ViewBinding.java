/*
 * Connects ReceiveAddressActivity to its layout: it finds each required view by id, stores it in
 * the activity's field, and routes taps on the region text and the save button to onViewClicked.
 * unbind undoes this, clearing the fields and click listeners, and it can run only once.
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

public class ReceiveAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, and that null is how a second unbind is detected.
   */
  private ReceiveAddressActivity target;

  /**
   * Held only so unbind can detach their click listeners.
   */
  private View viewTvRegion;
  private View viewTvSave;

  public ReceiveAddressActivity_ViewBinding(ReceiveAddressActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveAddressActivity_ViewBinding(final ReceiveAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife throws with the quoted description if the id is missing or the view has another
    // type.
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tvRegion' and method 'onViewClicked'");
    target.tvRegion = Utils.castView(view, R.id.tv_region, "field 'tvRegion'", TextView.class);
    viewTvRegion = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    // The save button has no field. It is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveAddressActivity target = this.target;
    // A second unbind fails here instead of calling methods on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConsignee = null;
    target.etPhone = null;
    target.tvRegion = null;
    target.etAddress = null;
    target.cbDefault = null;

    viewTvRegion.setOnClickListener(null);
    viewTvRegion = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;

    // The parent's bindings are released after this class's own bindings.
    super.unbind();
  }
}
