package uni.ddzw123.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import uni.ddzw123.R;

/**
 * Loading spinner with an optional message under it.
 */
public class WaitDialog extends Dialog {

    private final TextView tvMessage;

    public WaitDialog(Context context) {
        super(context, R.style.wait_dialog);
        setContentView(R.layout.dialog_wait);
        tvMessage = findViewById(R.id.wait_message);
    }

    /**
     * An empty or null message hides the text and leaves the spinner alone.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
