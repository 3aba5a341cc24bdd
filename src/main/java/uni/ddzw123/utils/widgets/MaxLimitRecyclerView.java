/*
 * A RecyclerView that, after its normal measurement, clamps its measured width and height to
 * maximums read from layout attributes. A limit below zero, the default when an attribute is
 * absent, leaves that side unclamped; a limit of 0 collapses it.
 */
package uni.ddzw123.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import uni.ddzw123.R;

/**
 * 最大限制高度限制以及最大限制宽度的RecyclerView
 *
 * <p>1. 可以通过布局属性来设置高度最大限制，最小值为0</p>
 * <p>2. 可以通过布局属性来设置宽度最大限制，最小值为0</p>
 */
public class MaxLimitRecyclerView extends RecyclerView {
    // 负数表示不限制
    private int mMaxHeight = -1;
    /**
     * Both limits are in pixels once read, and are set only during construction.
     */
    private int mMaxWidth = -1;

    public MaxLimitRecyclerView(Context context) {
        this(context, null);
    }

    public MaxLimitRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLimitRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inti(attrs);
    }

    /**
     * 初始化属性
     */
    private void inti(AttributeSet attrs) {
        // Instances created in code have null attrs and keep both limits at -1.
        if (getContext() == null || attrs == null) {
            return;
        }
        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MaxLimitRecyclerView);
            // 索引0为最大高度，索引1为最大宽度
            if(typedArray.hasValue(0)) {
                // getDimensionPixelOffset truncates to whole pixels, so 150.7px becomes 150.
                mMaxHeight = typedArray.getDimensionPixelOffset(0, -1);
            }
            if (typedArray.hasValue(1)) {
                mMaxWidth = typedArray.getDimensionPixelOffset(1, -1);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (typedArray != null) {
                // Runs in finally so the TypedArray is recycled even when reading throws.
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        boolean limitSize = mMaxHeight >= 0 || mMaxWidth >= 0;
        if (limitSize) {
            int height = getMeasuredHeight();
            int width = getMeasuredWidth();
            // Limits only shrink a side, never grow it. Example: a max height of 300px and a
            // measured 480px gives 300, while a measured 200px stays 200; width is handled the
            // same way, independently.
            setMeasuredDimension((mMaxWidth >= 0 && getMeasuredWidth() > mMaxWidth ? mMaxWidth : width),
                (mMaxHeight >= 0 && getMeasuredHeight() > mMaxHeight ? mMaxHeight : height));
        }
    }
}
