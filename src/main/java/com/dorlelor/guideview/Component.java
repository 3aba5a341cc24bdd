/*
 * Contract for a guide component: anchor and fit codes, x/y offsets and the view to inflate, with
 * constants for the allowed shape, anchor and fit values.
 */
package com.dorlelor.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ROUNDRECT=0;
    int CIRCLE =1;

    int ANCHOR_LEFT=1;
    int ANCHOR_TOP=2;
    int ANCHOR_RIGHT=3;
    int ANCHOR_BOTTOM=4;

    int  FIT_START=16;
    int  FIT_CENTER=32;
    int  FIT_END=48;
    int  ANCHOR_OVER=5;

    int getAnchor();
    int getFitPosition();
    int getXOffset();
    int getYOffset();
    View getView(LayoutInflater inflater);

}
