/*
 * Shows a centred customer-service prompt whose text joins two string resources. A constructor
 * flag chooses between a single image button for going to service and a pair of buttons for
 * service and order. Every click goes through onClick: close always dismisses, while the service
 * and order actions call the registered listener and dismiss only when a listener has been set.
 * The listener may be set at any time before a click.
 */
package uni.ddzw123.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import uni.ddzw123.R;

/**
 * 客服弹窗
 */
public class WechatServerDialog extends Dialog implements View.OnClickListener {

    private TextView mTvContent;

    private ViewGroup mTwoBtnWrapper;

    private TextView tvGoServer, tvGoOrder;
    private ImageView ivGoServer, ivClose;

    /**
     * Boxed, but the public constructor always assigns it from a primitive, so it is not null when
     * onCreate unboxes it.
     */
    private Boolean mOnlyGoServer;

    public WechatServerDialog(Context context, boolean onlyGoServer) {
        this(context, R.style.deep_dialog);
        this.mOnlyGoServer = onlyGoServer;
    }

    private WechatServerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wechat_server);
        mTvContent = findViewById(R.id.tv_content);
        mTwoBtnWrapper = findViewById(R.id.ll_2_btn_wrapper);
        tvGoServer = findViewById(R.id.tv_server_btn);
        tvGoOrder = findViewById(R.id.tv_order_btn);
        ivGoServer = findViewById(R.id.iv_go_server);
        ivClose = findViewById(R.id.iv_close);
        tvGoServer.setOnClickListener(this);
        tvGoOrder.setOnClickListener(this);
        ivGoServer.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // The two parts are joined with no separator between them.
        String part1 = getContext().getString(R.string.wechat_server_tip1);
        String part2 = getContext().getString(R.string.wechat_server_tip2);
        mTvContent.setText(part1 + part2);
        // Only one of the two button layouts is shown; the other is hidden with GONE.
        if (mOnlyGoServer) {
            mTwoBtnWrapper.setVisibility(View.GONE);
            ivGoServer.setVisibility(View.VISIBLE);
        } else {
            mTwoBtnWrapper.setVisibility(View.VISIBLE);
            ivGoServer.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        // Gravity is applied after super.show, once the window exists.
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_go_server:
            case R.id.tv_server_btn:
                // With no listener set, these buttons do nothing and the dialog stays open.
                if (mListener != null) {
                    mListener.clickGoServer();
                    dismiss();
                }
                break;
            case R.id.tv_order_btn:
                if (mListener != null) {
                    mListener.clickGoOrder();
                    dismiss();
                }
                break;
        }
    }

    public interface WeChatServerClickListener {
        void clickGoServer();
        void clickGoOrder();
    }

    private WeChatServerClickListener mListener;

    public void setWechatClickListener(WeChatServerClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses the dialog when its window is detached.
        dismiss();
    }
}
