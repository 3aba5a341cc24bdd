// Stand-in for XUI's WidgetUtils (library not served by any registry reached here): sets up a
// RecyclerView as a vertical list with a divider of the given height in px between items.
package com.xuexiang.xui.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);
        if (dividerHeight > 0) {
            recyclerView.addItemDecoration(new Divider(dividerHeight));
        }
    }

    /** A light grey line of the given height below every item but the last. */
    static final class Divider extends RecyclerView.ItemDecoration {
        private final int mHeight;
        private final Paint mPaint = new Paint();

        Divider(int height) {
            mHeight = height;
            mPaint.setColor(Color.parseColor("#EEEEEE"));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            outRect.set(0, 0, 0, pos >= 0 && pos < state.getItemCount() - 1 ? mHeight : 0);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);
                if (pos >= 0 && pos < state.getItemCount() - 1) {
                    c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                            parent.getWidth() - parent.getPaddingRight(), child.getBottom() + mHeight, mPaint);
                }
            }
        }
    }
}
