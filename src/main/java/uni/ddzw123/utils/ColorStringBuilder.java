package uni.ddzw123.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text in which one part of each appended piece is coloured.
 */
public class ColorStringBuilder {
    private final SpannableStringBuilder result = new SpannableStringBuilder();

    /**
     * Appends text and colours the first occurrence of part in it with color (e.g. "#FF0000").
     */
    public ColorStringBuilder fillColor(String text, String part, String color) {
        int start = result.length();
        result.append(text);
        int at = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
        if (at >= 0) {
            result.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start + at,
                    start + at + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return result;
    }
}
