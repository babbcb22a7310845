package com.drarotro.AE.GPUImage.Core;

/** A rectangle in pixels: its left and top corner and its size. */
public class Rect2 {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rect2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Rect2(" + x + ", " + y + ", " + width + ", " + height + ")";
    }
}
