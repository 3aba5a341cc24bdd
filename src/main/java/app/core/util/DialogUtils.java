/*
 * Builds a two-button confirm dialog, shows it and returns it so the caller can dismiss it later.
 * The message-only form titles it 提示.
 */
package app.core.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Confirm dialogs (取消 / 确定); onConfirm runs only on 确定.
 */
public class DialogUtils {

    public static AlertDialog showConfirmDialog(Context context, String message, Runnable onConfirm) {
        return showConfirmDialog(context, "提示", message, onConfirm);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, Runnable onConfirm) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", (d, which) -> d.dismiss())
                .setPositiveButton("确定", (d, which) -> {
                    // The dialog is dismissed before onConfirm runs, so the action may open
                    // another screen or dialog. A null onConfirm just closes it.
                    d.dismiss();
                    if (onConfirm != null) onConfirm.run();
                })
                .create();
        dialog.show();
        return dialog;
    }
}
