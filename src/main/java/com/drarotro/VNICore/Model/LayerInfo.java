/*
 * Holds the placement of one sticker layer and the pictures it shows. The constructor sets every
 * field at once, and the getters return them unchanged, so a layer's edges, rotation and scale
 * cannot change after it is built.
 */
package com.drarotro.VNICore.Model;

import java.util.List;

/** Where a sticker layer sits (its edges, rotation and scale) and the pictures it shows. */
public class LayerInfo {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;
    private final float rotationAngle;
    private final float scale;
    /**
     * The list passed to the constructor is stored as given, not copied, so later changes the
     * caller makes to it show through getStickerModels.
     */
    private final List<StickerModel> stickerModels;

    public LayerInfo(float left, float top, float right, float bottom, float rotationAngle, float scale,
                     List<StickerModel> stickerModels) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.rotationAngle = rotationAngle;
        this.scale = scale;
        this.stickerModels = stickerModels;
    }

    public float getLeft() { return left; }
    public float getTop() { return top; }
    public float getRight() { return right; }
    public float getBottom() { return bottom; }
    public float getRotationAngle() { return rotationAngle; }
    public float getScale() { return scale; }
    public List<StickerModel> getStickerModels() { return stickerModels; }
}
