/*
 * Adds the same fixed space on all four sides of every item, converting the dp values to pixels
 * once, when the decoration is built.
 */
package app.core.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around each item, given in dp: left, top, right, bottom.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpaceItemDecoration(Context context, int left, int top, int right, int bottom) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so 5dp at density 1.5 becomes 7px, not 8.
        this.left = (int) (left * density);
        this.top = (int) (top * density);
        this.right = (int) (right * density);
        this.bottom = (int) (bottom * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The spaces of neighbouring items add up, so with 4dp at the top and bottom, two rows sit
        // 8dp apart.
        outRect.set(left, top, right, bottom);
    }
}
