/*
 * Shows a tip dialog in the OrderToastDialog style with an icon, a message and an optional
 * description. The views are looked up in onCreate, so setTip and getContentView only work after
 * the dialog has been created, normally after show has been called.
 */
package uni.ddzw123.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import uni.ddzw123.R;

/**
 * 人脸识别提示弹窗
 */
public class FaceVerifyTipDialog extends Dialog {

    private ImageView ivTip;
    private TextView tvTip, tvDesc;

    public FaceVerifyTipDialog(Context context) {
        this(context, R.style.OrderToastDialog);
    }

    private FaceVerifyTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_face_verify_tip);
        ivTip = findViewById(R.id.iv_tip_icon);
        tvTip = findViewById(R.id.tv_tip_message);
        tvDesc = findViewById(R.id.tv_tip_desc);
    }

    public void setTip(int resId, String tip, String details) {
        ivTip.setImageResource(resId);
        tvTip.setText(tip);
        tvDesc.setText(details);
    }

    /**
     * Hides the description instead of clearing it; the three-argument setTip does not make it
     * visible again.
     */
    public void setTip(int resId, String tip) {
        ivTip.setImageResource(resId);
        tvTip.setText(tip);
        tvDesc.setVisibility(View.GONE);
    }

    /**
     * Returns the description view, not the dialog's root; it is null before onCreate.
     */
    public TextView getContentView() {
        return tvDesc;
    }
}
