// Stand-in for XUI's XToast (library not served by any registry reached here): error and success
// messages shown as plain short Toasts with the given text.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public final class XToast {

    private XToast() {
    }

    public static Toast error(Context context, CharSequence message) {
        return show(context, message);
    }

    public static Toast success(Context context, CharSequence message) {
        return show(context, message);
    }

    private static Toast show(Context context, CharSequence text) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
