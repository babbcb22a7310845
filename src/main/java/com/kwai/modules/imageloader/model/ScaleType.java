package com.kwai.modules.imageloader.model;

/**
 * Qiniu imageView2 mode asked of the image server: value is the mode number in the url.
 */
public enum ScaleType {
    /** Mode 1: scaled to cover width x height, then cropped around the centre. */
    CENTER_CROP(1);

    public final int value;

    ScaleType(int value) {
        this.value = value;
    }
}
