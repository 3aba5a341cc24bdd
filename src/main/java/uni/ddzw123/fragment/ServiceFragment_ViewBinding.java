/*
 * Connects a ServiceFragment to its inflated layout by filling the refresh layout and list fields,
 * and routing clicks on the chat and phone views through debouncing listeners to target.onClick.
 * It keeps both clickable views so unbind can detach their listeners after clearing the fragment's
 * fields; unbind works once and throws if called again.
 */
package uni.ddzw123.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.ddzw123.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  public ServiceFragment target;

  /**
   * Holds the a_service_chat view, not a view with a matching name, so unbind can remove its
   * listener.
   */
  public View viewServiceDemo;

  public View viewServicePhone;

  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.a_service_refresh, "field 'mRvContent'", SmartRefreshLayout.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.a_service_list, "field 'mRvData'", RecyclerView.class);
    // Only onClick is named here because the chat view has no fragment field; it is stored only in
    // this binding.
    view = Utils.findRequiredView(source, R.id.a_service_chat, "method 'onClick'");
    viewServiceDemo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a_service_phone, "method 'onClick'");
    viewServicePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mRvData = null;

    // Listeners are removed through the saved views, so the anonymous listeners stop referencing
    // the fragment.
    viewServiceDemo.setOnClickListener(null);
    viewServiceDemo = null;
    viewServicePhone.setOnClickListener(null);
    viewServicePhone = null;
  }
}
