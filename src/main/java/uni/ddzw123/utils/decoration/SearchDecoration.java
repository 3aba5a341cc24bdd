package uni.ddzw123.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space of the given pixels to the right of and below each keyword chip.
 */
public class SearchDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SearchDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}
