// Stand-in for XUI's options-picker select listener (library not served by any registry reached
// here): told the chosen indexes when the picker's confirm button is pressed.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * @param view the confirm button
     * @return true to keep the picker open, false to close it
     */
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
