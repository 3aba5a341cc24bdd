/*
 * Shows a bottom-anchored dialog whose whole content is the view of a jdaddressselector
 * AddressSelector, with a close control in that view wired to dismiss. Every constructor runs
 * init, so the selector exists before the setters or static show helpers forward a listener or
 * address provider to it. init stretches the window to full width at a fixed 443dp height and pins
 * it to the bottom edge. The static show methods build, attach a listener and display in one call,
 * and return the dialog so callers can dismiss it later.
 */
package uni.ddzw123.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;

import com.blankj.utilcode.util.ConvertUtils;

import uni.ddzw123.R;

/**
 * 地址弹窗
 */
public class AddressPickDialog extends Dialog {
    /**
     * Created in init by every constructor; the two setters only forward to it.
     */
    private AddressSelector selector;

    public AddressPickDialog(Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public AddressPickDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }
    public AddressPickDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Relies on the selector's view containing an element with id close, which is the only dismiss
     * control added here.
     */
    private void init(Context context) {
        selector = new AddressSelector(context);
        View view = selector.getView();

        view.findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
        });

        setContentView(view);
        Window    window      = this.getWindow();
        WindowManager.LayoutParams attributes  = window.getAttributes();
        // The height of 443dp becomes pixels for the device, e.g. 1329px at density 3.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = ConvertUtils.dp2px(443);
        window.setAttributes(attributes);

        // Combined with the full-width, fixed-height params, the dialog sits as a sheet along the
        // bottom edge.
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public void setAddressProvider(AddressProvider addressProvider) {
        selector.setAddressProvider(addressProvider);
    }

    public static AddressPickDialog show(Context context) {
        // Shows with no listener, so null is forwarded to the selector.
        return show(context, null);
    }

    public static AddressPickDialog show(Context context, OnAddressSelectedListener listener) {
        // Passes bottom_dialog explicitly, the same style the single-argument constructor uses.
        AddressPickDialog              dialog   = new AddressPickDialog(context, R.style.bottom_dialog);
        dialog.selector.setOnAddressSelectedListener(listener);
        dialog.show();
        return dialog;
    }
}
