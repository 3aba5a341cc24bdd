package app.core.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down of the "get code" button: shows "Ns" and stays disabled until it ends, then shows
 * 获取验证码 again.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private TextView textView;

    public CodeCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView == null) return;
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        if (textView == null) return;
        textView.setEnabled(true);
        textView.setText("获取验证码");
    }

    /**
     * Stops counting and lets go of the button.
     */
    public void release() {
        cancel();
        textView = null;
    }
}
