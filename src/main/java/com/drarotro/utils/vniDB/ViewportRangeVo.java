/*
 * Stores a viewport rectangle as four float edges in a Realm object, defaulting to the full unit
 * range 0..1 on each axis; it can copy another instance's edges and hand them out as a new
 * FloatRect.
 */
package com.drarotro.utils.vniDB;

import com.drarotro.VNICore.FloatRect;

import io.realm.RealmObject;

/**
 * 视口位置范围Vo
 */
public class ViewportRangeVo extends RealmObject {

    private float left;
    private float top;
    /**
     * Right and bottom start at 1 while left and top start at 0, so a fresh object spans the whole
     * range.
     */
    private float right = 1;
    private float bottom = 1;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    /**
     * Copies all four edges; a null argument leaves this object unchanged.
     */
    public void upDataViewportRangeVo(ViewportRangeVo viewportRangeVo) {
        if (viewportRangeVo == null) {
            return;
        }
        left = viewportRangeVo.getLeft();
        top = viewportRangeVo.getTop();
        right = viewportRangeVo.getRight();
        bottom = viewportRangeVo.getBottom();
    }

    public FloatRect getViewportRange() {
        FloatRect floatRect = new FloatRect();
        floatRect.setLeft(getLeft());
        floatRect.setTop(getTop());
        floatRect.setRight(getRight());
        floatRect.setBottom(getBottom());
        return floatRect;
    }
}
