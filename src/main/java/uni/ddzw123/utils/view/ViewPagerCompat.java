package uni.ddzw123.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages can be switched only by code (the bottom tabs) while touch mode is on.
 */
public class ViewPagerCompat extends ViewPager {
    private boolean noSwipe;

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true: swiping does not change the page.
     */
    public void setViewTouchMode(boolean noSwipe) {
        this.noSwipe = noSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noSwipe && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noSwipe && super.onTouchEvent(ev);
    }
}
