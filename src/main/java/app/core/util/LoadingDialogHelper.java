/*
 * Builds the loading dialog in code as a centred spinner above the message. Closing it does
 * nothing when the dialog is null or already hidden.
 */
package app.core.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "loading" dialog: create builds it (not shown), dismiss closes it if open.
 */
public class LoadingDialogHelper {

    public static Dialog create(Context context, String message) {
        Dialog dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // The 16dp padding is converted to pixels, for example 16 * 2 + 0.5 cut to 32px at density
        // 2.
        int pad = AppUtils.dp2px(context, 16);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        box.addView(text);
        dialog.setContentView(box);
        // Outside taps don't close it. The back key still can, since the dialog stays cancelable
        // by default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
