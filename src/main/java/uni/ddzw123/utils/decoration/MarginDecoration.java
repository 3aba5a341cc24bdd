/*
 * Gives every grid cell the same total horizontal offset, so columns stay equally wide while the
 * outer edges and the gaps all equal the margin.
 */
package uni.ddzw123.utils.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Even margins of the given dp around and between the cells of a grid with spanCount columns
 * (GridLayoutManager or StaggeredGridLayoutManager).
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;
    private final int spanCount;

    public MarginDecoration(float marginDp, int spanCount) {
        this.margin = ConvertUtils.dp2px(marginDp);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Fallback column for other managers; grid layouts replace it with the span index the
        // manager assigned.
        int column = position % spanCount;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        // Example margin 12 px, spanCount 3: columns 0, 1, 2 get left 12, 8, 4 and right 4, 8, 12,
        // so each cell loses 16 px and each gap is 4 + 8 = 12.
        outRect.left = margin - column * margin / spanCount;
        outRect.right = (column + 1) * margin / spanCount;
        // Top margin only for adapter positions 0 to spanCount-1, which are taken as the first
        // row.
        outRect.top = position >= 0 && position < spanCount ? margin : 0;
        outRect.bottom = margin;
    }
}
