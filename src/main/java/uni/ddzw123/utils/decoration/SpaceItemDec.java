package uni.ddzw123.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space of the given pixels below every row of a vertical list but the last.
 */
public class SpaceItemDec extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDec(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.bottom = last ? 0 : space;
    }
}
