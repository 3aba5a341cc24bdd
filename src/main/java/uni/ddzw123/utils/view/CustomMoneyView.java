/*
 * Prefixes the amount with the yuan sign and shrinks that sign and any fractional part to 60% of
 * the text size.
 */
package uni.ddzw123.utils.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A price: "¥" and the decimals after the point are drawn smaller than the whole part.
 */
public class CustomMoneyView extends AppCompatTextView {
    public CustomMoneyView(Context context) {
        super(context);
    }

    public CustomMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoneyText(String money) {
        // A null amount shows just the sign.
        String text = "¥" + (money == null ? "" : money);
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For "12.50" the text is "¥12.50", point is 3 and ".50" is shrunk; the sign sits at 0, so
        // point is never 0.
        int point = text.indexOf('.');
        if (point > 0) {
            span.setSpan(new RelativeSizeSpan(0.6f), point, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
    }
}
