package uni.ddzw123.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import uni.ddzw123.R;

/**
 * Title, message and a cancel and a sure button. Either button closes the dialog, then tells the
 * listener.
 */
public class TipDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvCancel;
    private final TextView tvSure;
    private TipClickListener tipClickListener;

    public TipDialog(Context context) {
        super(context, R.style.tip_dialog);
        // The views exist from construction, so the setters work before and after show.
        setContentView(R.layout.dialog_tip);
        tvTitle = findViewById(R.id.tip_title);
        tvMessage = findViewById(R.id.tip_message);
        tvCancel = findViewById(R.id.tip_cancel);
        tvSure = findViewById(R.id.tip_sure);
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (tipClickListener != null) tipClickListener.clickCancel();
        });
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (tipClickListener != null) tipClickListener.clickSure();
        });
    }

    public void setTipTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTipMessage(String message) {
        tvMessage.setText(message);
    }

    public void setSureText(String text) {
        tvSure.setText(text);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
    }

    /**
     * Leaves the sure button alone (no cancel button).
     */
    public void setShowSingleBtn() {
        tvCancel.setVisibility(android.view.View.GONE);
    }

    /**
     * The message view, for callers that fill it with spans.
     */
    public TextView getTvMessage() {
        return tvMessage;
    }

    public void setTipClickListener(TipClickListener tipClickListener) {
        this.tipClickListener = tipClickListener;
    }

    public interface TipClickListener {
        void clickSure();

        void clickCancel();
    }
}
