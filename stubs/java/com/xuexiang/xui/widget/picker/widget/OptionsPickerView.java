// Stand-in for XUI's OptionsPickerView (library not served by any registry reached here): a Dialog with
// a title bar (cancel / title / confirm) and three linked android.widget.NumberPicker columns; confirm
// passes the chosen indexes to the builder's OnOptionsSelectListener.
package com.xuexiang.xui.widget.picker.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * A picker built on three platform NumberPicker columns, where the library draws its own wheel
 * views; the builder's text colour and size reach the columns only on Android 10 and later, where
 * NumberPicker first has those setters. show() builds the Dialog once and refills every column on
 * each call from the builder's option1 to option3. The second column's list is chosen by the first
 * column's value, the third's by both, and turning an earlier column refills the later ones.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final NumberPicker[] mColumns = new NumberPicker[3];
    private TextView mConfirm;
    private Dialog mDialog;
    private List<T> mOptions1 = Collections.emptyList();
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1 == null ? Collections.<T>emptyList() : options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        fill(0, mOptions1, mBuilder.option1);
        fill(1, column2(), mBuilder.option2);
        fill(2, column3(), mBuilder.option3);
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(mBuilder.dialog ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(mBuilder.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        android.content.Context ctx = mBuilder.context;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(ctx, "取消");
        TextView title = barText(ctx, mBuilder.titleText);
        title.setGravity(Gravity.CENTER);
        mConfirm = barText(ctx, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mConfirm);
        root.addView(bar);
        View divider = new View(ctx);
        divider.setBackgroundColor(mBuilder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout columns = new LinearLayout(ctx);
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = new NumberPicker(ctx);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextColor(mBuilder.textColorCenter);
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        mBuilder.contentTextSize, ctx.getResources().getDisplayMetrics()));
            }
            mColumns[i] = picker;
            columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        mColumns[0].setOnValueChangedListener((p, oldVal, newVal) -> {
            fill(1, column2(), mBuilder.restoreItem ? 0 : mColumns[1].getValue());
            fill(2, column3(), mBuilder.restoreItem ? 0 : mColumns[2].getValue());
        });
        mColumns[1].setOnValueChangedListener((p, oldVal, newVal) ->
                fill(2, column3(), mBuilder.restoreItem ? 0 : mColumns[2].getValue()));
        root.addView(columns);

        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        mConfirm.setOnClickListener(v -> {
            boolean keep = mBuilder.listener != null && mBuilder.listener.onOptionsSelect(v,
                    mColumns[0].getValue(), mColumns[1].getValue(), mColumns[2].getValue());
            if (!keep) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    private static TextView barText(android.content.Context ctx, String text) {
        TextView tv = new TextView(ctx);
        int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(16);
        tv.setText(text);
        return tv;
    }

    private List<?> column2() {
        int i = mColumns[0] == null ? 0 : mColumns[0].getValue();
        return mOptions2 == null || i >= mOptions2.size() ? null : mOptions2.get(i);
    }

    private List<?> column3() {
        int i = mColumns[0] == null ? 0 : mColumns[0].getValue();
        int j = mColumns[1] == null ? 0 : mColumns[1].getValue();
        if (mOptions3 == null || i >= mOptions3.size() || mOptions3.get(i) == null || j >= mOptions3.get(i).size()) {
            return null;
        }
        return mOptions3.get(i).get(j);
    }

    /** Shows items in column index at position selected (clamped); a null list hides the column. */
    private void fill(int index, List<?> items, int selected) {
        NumberPicker picker = mColumns[index];
        if (picker == null) {
            return;
        }
        picker.setVisibility(items == null ? View.GONE : View.VISIBLE);
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, size)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            labels[i] = label(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    /** An item's text: its getPickerViewText() when it has one, else toString(). */
    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            return text == null ? "" : text.toString();
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
