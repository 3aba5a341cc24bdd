/*
 * Turns a Component into a View that carries MaskView layout params, and computes a view's
 * rectangle in window coordinates, shifted to a given origin.
 */
package com.dorlelor.guideview;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class Common {
    static View componentToView(LayoutInflater layoutInflater,Component component){
        View v=component.getView(layoutInflater);
        // Size is WRAP_CONTENT, and the anchor, fit position and x/y offsets are copied from the
        // component into these params.
        MaskView.LayoutParams lp=new MaskView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.offsetX=component.getXOffset();
        lp.offsetY=component.getYOffset();
        lp.targetAnchor=component.getAnchor();
        lp.targetParentPosition=component.getFitPosition();

        v.setLayoutParams(lp);
        return v;
    }


    static Rect getViewAbsRect(View v, int offsetX, int offsetY){
        int[] location=new int[2];
        v.getLocationInWindow(location);
        Rect r=new Rect();
        r.set(location[0],location[1],location[0]+v.getMeasuredWidth(),location[1]+v.getMeasuredHeight());
        // Subtracting the offsets makes the rect relative to that origin; a view at window
        // (100,300) with offsetY 50 gives top 250. The width and height come from the last measure
        // pass.
        r.offset(-offsetX,-offsetY);
        return r;
    }

}
