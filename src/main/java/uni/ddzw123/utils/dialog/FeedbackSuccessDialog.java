/*
 * Shows the feedback-success layout with one confirm button. The listener is read only when the
 * button is tapped, so it can be set before or after show. With a null listener, a tap just closes
 * the dialog.
 */
package uni.ddzw123.utils.dialog;

import android.app.Dialog;
import android.content.Context;

import uni.ddzw123.R;

/**
 * 反馈提交成功弹窗。The button closes the dialog, then tells the listener; back does not close
 * it.
 */
public class FeedbackSuccessDialog extends Dialog {

    private UpdateClickListener sureClickListener;

    public FeedbackSuccessDialog(Context context) {
        super(context, R.style.tip_dialog);
        setContentView(R.layout.dialog_feedback_success);
        setCancelable(false);
        findViewById(R.id.tv_feedback_sure).setOnClickListener(v -> {
            dismiss();
            if (sureClickListener != null) sureClickListener.clickSure();
        });
    }

    public void setSureClickListener(UpdateClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public interface UpdateClickListener {
        void clickSure();
    }
}
