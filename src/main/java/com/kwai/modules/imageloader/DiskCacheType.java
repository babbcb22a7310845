package com.kwai.modules.imageloader;

/**
 * Which disk cache an image goes to.
 */
public enum DiskCacheType {
    DEFAULT,
    SMALL,
    SOURCE,
    NONE
}
