// Stand-in for BannerViewPager (library not served by any registry reached here): a FrameLayout that
// hosts an androidx ViewPager2 showing a BaseBannerAdapter's pages, with optional looping and
// auto-play, and a row of dots at the bottom marking the current page.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    private static final long AUTO_PLAY_INTERVAL_MS = 3000;

    private final ViewPager2 mViewPager;
    private final Indicator mIndicator;
    private BaseBannerAdapter<T> mAdapter;
    private boolean mCanLoop = true;
    private boolean mAutoPlay = true;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getItemCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next < mAdapter.getItemCount() ? next : 0, next < mAdapter.getItemCount());
            }
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new Indicator(context);
        int h = (int) (12 * getResources().getDisplayMetrics().density);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, h, Gravity.BOTTOM));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.invalidate();
            }
        });
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        schedule();
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        mIndicator.setVisibility(visibility);
        return this;
    }

    /** Shows the adapter with no pages yet. */
    public void create() {
        create(null);
    }

    public void create(List<T> data) {
        if (mAdapter == null) {
            throw new IllegalStateException("setAdapter must be called before create");
        }
        mAdapter.mCanLoop = mCanLoop;
        mViewPager.setAdapter(mAdapter);
        refreshData(data);
    }

    /** Replaces the pages and returns to the first one. */
    public void refreshData(List<T> data) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setData(data);
        int start = mAdapter.isLooping() ? (BaseBannerAdapter.LOOP_COPIES / 2) * mAdapter.getListSize() : 0;
        mViewPager.setCurrentItem(start, false);
        mIndicator.invalidate();
        schedule();
    }

    public List<T> getData() {
        return mAdapter == null ? new java.util.ArrayList<>() : mAdapter.getData();
    }

    /** Index of the real page shown. */
    public int getCurrentItem() {
        return mAdapter == null ? 0 : mAdapter.realPosition(mViewPager.getCurrentItem());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && isAttachedToWindow() && mAdapter != null && mAdapter.getListSize() > 1) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL_MS);
        }
    }

    /** Dots centred at the bottom, the current page's dot filled dark. */
    private final class Indicator extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Indicator(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = mAdapter == null ? 0 : mAdapter.getListSize();
            if (count < 2) {
                return;
            }
            float r = getHeight() / 4f;
            float gap = r * 3;
            float x = (getWidth() - (count - 1) * gap) / 2f;
            int current = getCurrentItem();
            for (int i = 0; i < count; i++) {
                mPaint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
                canvas.drawCircle(x + i * gap, getHeight() / 2f, r, mPaint);
            }
        }
    }
}
