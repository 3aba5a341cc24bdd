/*
 * Builds a popup from the popup_protocal layout with a transparent background, placed against an
 * anchor view: aligned to the anchor's side, positioned relative to it, with top-left gravity.
 */
package uni.ddzw123.utils.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

import uni.ddzw123.R;

public class ProtocalPopup extends BasePopupWindow {

    public ProtocalPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_protocal);
        //对齐方式按需设置，例如上下左右等
        setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR);
        setPopupGravity(Gravity.TOP | Gravity.LEFT);
        //设置popup窗口的背景色，按需添加
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
    }
}
