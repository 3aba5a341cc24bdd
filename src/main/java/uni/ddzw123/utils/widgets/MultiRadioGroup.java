/*
 * A RadioGroup that flows its children left to right and wraps to a new row when the next child
 * would overflow the available width. onMeasure measures every child, then walks them to add up
 * row heights and find the widest row. onLayout repeats the same walk against its actual width to
 * place each child. Both passes cast child layout params to MarginLayoutParams to read margins.
 */
package uni.ddzw123.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * 可自动换行的RadioGroup
 */
public class MultiRadioGroup extends RadioGroup {
    public MultiRadioGroup(Context context) {
        super(context);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);// 宽度上限
        int widthModle = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);// 高度上限
        int heightModle = MeasureSpec.getMode(heightMeasureSpec);

        // 先测量子view
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // Children are measured before this walk, since it reads their measured sizes.
        int childCount = getChildCount();
        int totalHeight = 0;// 摞高
        int totalWidth = 0;// 总宽度
        int tempHeight = 0;// 每行的高度
        int tempWidth = 0;// 每行累加宽度
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            ViewGroup.MarginLayoutParams mp = (MarginLayoutParams) view.getLayoutParams();// 拿子view的margin

            //  获取view 的实际的宽度(实际就是width + leftmargin + rightmargin)
            int childWidth = view.getMeasuredWidth() + mp.leftMargin + mp.rightMargin;
            // Example: widthSize 300, no padding, three children 120 wide: after the third,
            // tempWidth is 360 > 300, so the first row closes at width 240 and the third child
            // starts a new row with tempWidth 120.
            tempWidth += childWidth;// 尝试添加
            // 看添加后是否超出了上限
            if (tempWidth + getPaddingLeft() + getPaddingRight() > widthSize) {
                // 换行
                // 本行之前已经累计的宽度
                totalWidth = Math.max(tempWidth - childWidth, totalWidth);
                // 前面行的高度应该累加了
                totalHeight += tempHeight;

                // 换新的一行, 高度初始值就应该是当前的这个View的高度
                tempHeight = view.getMeasuredHeight() + mp.topMargin + mp.bottomMargin;
                tempWidth = childWidth;
            } else {
                // Within a row, the height is that of the tallest child including its vertical
                // margins.
                tempHeight = Math.max(tempHeight, view.getMeasuredHeight() + mp.topMargin + mp.bottomMargin);
            }
            // 如果是最后一个
            if (i == childCount - 1) {
                // 同步totalWidth
                totalWidth = Math.max(tempWidth, totalWidth);
                // The final row is never closed by an overflow, so its width and height are folded
                // in here; with no children both totals stay 0 and only padding remains.
                totalHeight += tempHeight;
            }
        }

        totalWidth += getPaddingLeft() + getPaddingRight();
        totalHeight += getPaddingTop() + getPaddingBottom();

        // 计算自己的高度
        int selfWidth = (widthModle == MeasureSpec.EXACTLY ? widthSize : totalWidth);
        // Only EXACTLY takes the parent's size; AT_MOST and UNSPECIFIED both use the content
        // totals without clamping them to the given limits.
        int selfHeight = (heightModle == MeasureSpec.EXACTLY ? heightSize : totalHeight);
        setMeasuredDimension(selfWidth, selfHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 遍历子view，分别指定位置
        int childCount = getChildCount();
        // 摆放的起始点
        int startX = getPaddingLeft();
        int startY = getPaddingTop();
        int tempHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // 换行
            ViewGroup.MarginLayoutParams mp = (MarginLayoutParams) view.getLayoutParams();
            // Wraps when the child's left margin, start position, width, right margin and the
            // right padding together pass the laid-out width r - l, the same rule onMeasure
            // applied.
            int totalWidth = mp.leftMargin + startX + view.getMeasuredWidth() + mp.rightMargin + getPaddingRight();
            if ((totalWidth) > (r - l)) {
                // 摆放起始点（换行）
                // 横坐标回到原点
                startX = getPaddingLeft();
                // 纵坐标跳到下一行，先把本行的高度累加上
                startY += tempHeight;
                // The new row's height starts from this child, as in onMeasure.
                tempHeight = getChildAt(i).getMeasuredHeight() + mp.topMargin + mp.bottomMargin;
            } else {
                // 摆放起始点（不换行）
                tempHeight = Math.max(tempHeight, view.getMeasuredHeight() + mp.topMargin + mp.bottomMargin);
            }
            // 开始摆放，保留view 之间的边距

            int left = mp.leftMargin + startX;
            int top = mp.topMargin + startY;
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();
            // Coordinates are relative to this group, offset by padding, rows above and the
            // child's own margins.
            view.layout(left, top, right, bottom);
            // 摆放好后,要改变一下 startX
            startX += mp.leftMargin + view.getMeasuredWidth() + mp.rightMargin;
        }
    }
}
