// Stand-in for BadgeView's QBadgeView (library not served by any registry reached here): a small red
// rounded badge with a white number. bindTarget wraps the target in a FrameLayout that takes over the
// target's place, layout params and id in its parent, and puts the badge at the wrapper's top-right
// corner over the target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private final Paint mBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mNumber;
    private boolean mShowShadow = true;

    public QBadgeView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mBackground.setColor(Color.RED);
        mText.setColor(Color.WHITE);
        mText.setTextSize(10 * density);
        mText.setTextAlign(Paint.Align.CENTER);
        setVisibility(GONE);
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        invalidate();
        return this;
    }

    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            throw new IllegalStateException("the badge target must have a parent");
        }
        FrameLayout wrapper = new FrameLayout(getContext());
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeViewAt(index);
        wrapper.setId(target.getId());
        wrapper.setClipChildren(false);
        parent.addView(wrapper, index, lp);
        wrapper.addView(target, new FrameLayout.LayoutParams(
                lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT,
                lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        wrapper.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        mNumber = number;
        setVisibility(number > 0 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mNumber;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    /** The text drawn: the number, or "99+" above 99. */
    private String getBadgeText() {
        return mNumber > 99 ? "99+" : String.valueOf(mNumber);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mText.getFontMetrics();
        // Text height, at least the text size (some renderers report empty font metrics).
        int h = (int) (Math.max(fm.descent - fm.ascent, mText.getTextSize()) * 1.3f);
        int w = Math.max(h, (int) (mText.measureText(getBadgeText()) + h * 0.6f));
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        if (mShowShadow) {
            mBackground.setShadowLayer(h / 8f, 0, h / 16f, 0x55000000);
        } else {
            mBackground.clearShadowLayer();
        }
        mRect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(mRect, h / 2f, h / 2f, mBackground);
        Paint.FontMetrics fm = mText.getFontMetrics();
        canvas.drawText(getBadgeText(), getWidth() / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, mText);
    }
}
