/*
 * Immutable width-by-height pair that compares by value and prints as WxH.
 */
package com.kwai.common.android;

public class Size2 {
    private final int height;
    private final int width;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size2)) {
            return false;
        }
        Size2 other = (Size2) obj;
        if (this.width == other.width && this.height == other.height) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public String toString() {
        int w = this.width;
        return w + "x" + this.height;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Rotates width by 16 bits and XORs in height, so swapped sizes hash differently:
        // 1920x1080 gives 125829120 ^ 1080 = 125830200, while 1080x1920 gives 70778880 ^ 1920 =
        // 70780800.
        int w = this.width;
        return this.height ^ ((w << 16) | (w >>> 16));
    }
}
