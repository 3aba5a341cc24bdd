/*
 * Draws the banner's page counter as white text on a translucent dark pill of fixed size. It reads
 * the position and page count from the base indicator's config.
 */
package uni.ddzw123.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator that reads "current/total", e.g. "2/5".
 */
public class NumIndicator extends BaseIndicator {
    private final int width;
    private final int height;

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        width = (int) (40 * density);
        height = (int) (20 * density);
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever the base class measured with the fixed 40×20 dp size.
        setMeasuredDimension(width, height);
    }

    /**
     * The text shown now.
     */
    public String getText() {
        int count = config.getIndicatorSize();
        // Position is zero-based: position 1 of 5 reads "2/5".
        return count <= 0 ? "" : (config.getCurrentPosition() + 1) + "/" + count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for zero or one page.
        if (config.getIndicatorSize() <= 1) return;
        mPaint.setColor(Color.parseColor("#66000000"));
        canvas.drawRoundRect(0, 0, width, height, height / 2f, height / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so height 60, ascent -33 and descent 9
        // give baseline 30 + 12 = 42.
        canvas.drawText(getText(), width / 2f, height / 2f - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
