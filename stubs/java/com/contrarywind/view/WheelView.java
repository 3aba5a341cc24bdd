// Stand-in for Android-PickerView's WheelView (library not served by any registry reached here): a
// small vertical wheel drawn in code - the current item sits between two divider lines with the
// neighbouring items above and below; dragging turns the wheel (snapping to the nearest item) and a tap
// on a neighbour moves to it. Usable from XML layouts.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Holds the current index, a drag offset and the look settings; onDraw paints the rows by their
 * distance from the centre, and onTouchEvent moves the index one row at a time. Unlike the
 * Android-PickerView WheelView, this stub has no fling or inertia and no item-selected listener.
 * It also draws the rows flat, only recoloured and faded, instead of on a curved 3D wheel.
 */
public class WheelView extends View {

    private WheelAdapter<?> mAdapter;
    private int mCurrentItem;
    private int mGravity = Gravity.CENTER;
    private int mVisibleCount = 5;
    private int mDividerColor = Color.LTGRAY;
    private float mLineSpacingMultiplier = 1.6f;
    private boolean mAlphaGradient;
    private boolean mCyclic;
    private int mTextColorCenter = Color.BLACK;
    private int mTextColorOut = Color.GRAY;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private float mOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        mCurrentItem = clamp(mCurrentItem);
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int index) {
        mCurrentItem = clamp(index);
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    /** Number of rows shown; even counts are rounded up so the current item is in the middle. */
    public void setItemsVisibleCount(int count) {
        mVisibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
        invalidate();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clamp(int index) {
        int n = count();
        return n == 0 ? 0 : Math.max(0, Math.min(index, n - 1));
    }

    private float itemHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Text height, at least the text size (some renderers report empty font metrics).
        return Math.max(fm.descent - fm.ascent, mTextPaint.getTextSize()) * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, mTextPaint.measureText(String.valueOf(mAdapter.getItem(i))));
        }
        int w = resolveSize((int) widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize((int) (itemHeight() * mVisibleCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        mDividerPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerY - itemH / 2, getWidth(), centerY - itemH / 2, mDividerPaint);
        canvas.drawLine(0, centerY + itemH / 2, getWidth(), centerY + itemH / 2, mDividerPaint);
        int n = count();
        if (n == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int half = mVisibleCount / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = mCurrentItem + row;
            if (mCyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            String text = String.valueOf(mAdapter.getItem(index));
            float rowCenter = centerY + row * itemH + mOffset;
            float distance = Math.abs(rowCenter - centerY) / itemH;
            mTextPaint.setColor(distance < 0.5f ? mTextColorCenter : mTextColorOut);
            if (mAlphaGradient) {
                mTextPaint.setAlpha((int) (255 * Math.max(0.15f, 1f - distance / (half + 0.5f))));
            }
            float textW = mTextPaint.measureText(text);
            int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = horizontal == Gravity.LEFT || horizontal == Gravity.START ? getPaddingLeft()
                    : horizontal == Gravity.RIGHT || horizontal == Gravity.END ? getWidth() - getPaddingRight() - textW
                    : (getWidth() - textW) / 2f;
            canvas.drawText(text, x, rowCenter - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        float itemH = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Every full row dragged moves the current item by one.
                while (mOffset > itemH / 2 && canMove(-1)) {
                    move(-1);
                    mOffset -= itemH;
                }
                while (mOffset < -itemH / 2 && canMove(1)) {
                    move(1);
                    mOffset += itemH;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // A tap: move to the tapped row.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemH);
                    for (int i = 0; i < Math.abs(rows) && canMove(Integer.signum(rows)); i++) {
                        move(Integer.signum(rows));
                    }
                    performClick();
                }
                // Lifting the finger sets any leftover offset to zero at once, so the wheel jumps
                // onto the current row. The library's WheelView instead animates the settle.
                mOffset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private boolean canMove(int step) {
        int next = mCurrentItem + step;
        return mCyclic || (next >= 0 && next < count());
    }

    private void move(int step) {
        int n = count();
        mCurrentItem = (((mCurrentItem + step) % n) + n) % n;
    }
}
