// Stand-in for the mask view of the GuideView library (not served by any registry reached here), of which the
// project holds a partial copy in com.dorlelor.guideview: only the layout parameters that the copy's Common sets.
package com.dorlelor.guideview;

import android.view.ViewGroup;

class MaskView {
    /** Where a guide component sits: offsets and anchoring relative to the highlighted target. */
    static class LayoutParams extends ViewGroup.LayoutParams {
        int offsetX;
        int offsetY;
        int targetAnchor;
        int targetParentPosition;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
