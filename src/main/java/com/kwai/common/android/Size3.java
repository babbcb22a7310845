package com.kwai.common.android;

/**
 * Immutable width and height pair; equal when both values match, printed like 1920x1080.
 */
public final class Size3 {

    private final int width;
    private final int height;

    /**
     * @param width  The width of the size
     * @param height The height of the size
     */
    public Size3(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * @return The width of the size
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * @return The height of the size
     */
    public int getHeight() {
        return this.height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size3) {
            Size3 other = (Size3) obj;
            return width == other.width && height == other.height;
        }
        return false;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    /**
     * Example: (1,2) gives 65536 ^ 2 = 65538 and (2,1) gives 131072 ^ 1 = 131073, so swapped sizes
     * hash differently.
     */
    @Override
    public int hashCode() {
        // rotate the width by 16 bits and combine it with the height
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

}
