/*
 * Adds a clear icon at the end of an edit field. A text watcher and a focus listener recompute
 * whether the icon belongs there, and the touch handler treats a release over it as a tap that
 * empties the field.
 */
package uni.ddzw123.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import uni.ddzw123.R;

/**
 * Text field with a clear icon at its end, shown while it has focus and text; tapping it empties
 * the field.
 */
public class CustomClearEditText extends AppCompatEditText {
    private Drawable clearIcon;

    public CustomClearEditText(Context context) {
        super(context);
        init();
    }

    public CustomClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.a_edit_clear);
        if (clearIcon != null) {
            // 16 dp in pixels, e.g. 48 px at density 3; explicit bounds are needed because
            // setCompoundDrawables draws with the drawable's own bounds.
            int size = (int) (16 * getResources().getDisplayMetrics().density);
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Takes the view's single focus-listener slot; a caller setting its own would stop the
        // icon following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateIcon());
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = isFocused() && getText() != null && getText().length() > 0 && isEnabled();
        // Keeps the start, top and bottom drawables and swaps only the end one.
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            // Clearing fires onTextChanged, which hides the icon; returning true consumes the
            // release.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
