/*
 * Holds a mutable rectangle as four float edges, defaulting to the unit square from (0,0) to
 * (1,1). copyFrom overwrites all four edges from another instance, and the two unit checks test
 * whether an edge difference is exactly 1.
 */
package com.drarotro.VNICore;

public class FloatRect {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public FloatRect() {
        left = 0;
        top = 0;
        right = 1;
        bottom = 1;
    }

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void copyFrom(FloatRect b) {
        this.left = b.left;
        this.top = b.top;
        this.right = b.right;
        this.bottom = b.bottom;
    }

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
     * Uses exact float equality, so the default top 0 and bottom 1 gives true, while edges 0 and
     * 0.999 give false with no tolerance.
     */
    public boolean isUnitHeight(){
        return bottom - top == 1;
    }

    public boolean isUnitWidth(){
        return right - left == 1;
    }
}
