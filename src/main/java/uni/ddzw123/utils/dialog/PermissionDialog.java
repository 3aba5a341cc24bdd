/*
 * Holds a consent prompt whose title and message are set after construction. The views are looked
 * up once in the constructor, so the setters work before or after show.
 */
package uni.ddzw123.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import uni.ddzw123.R;

/**
 * 权限说明弹窗：标题、说明和取消/确认按钮。Either button closes the dialog, then tells the
 * listener.
 */
public class PermissionDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    /**
     * May stay null; button taps then only close the dialog.
     */
    private PermissionClickListener clickListener;

    public PermissionDialog(Context context) {
        super(context, R.style.tip_dialog);
        setContentView(R.layout.dialog_permission);
        tvTitle = findViewById(R.id.tv_permission_title);
        tvMessage = findViewById(R.id.tv_permission_message);
        findViewById(R.id.tv_permission_cancel).setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) clickListener.clickCancel();
        });
        findViewById(R.id.tv_permission_sure).setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) clickListener.clickSure();
        });
    }

    /**
     * Returns the dialog so title and message can be chained, as PermissionUtils does.
     */
    public PermissionDialog setTipTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public PermissionDialog setTipMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    /**
     * Replaces any earlier listener; only the latest one is told of taps.
     */
    public void setTipClickListener(PermissionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface PermissionClickListener {
        void clickSure();

        void clickCancel();
    }
}
