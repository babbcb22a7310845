package com.kwai.modules.imageloader.model;

/**
 * Where an image's url points: a plain url, or Qiniu storage, whose urls take imageView2 size and
 * format parameters.
 */
public enum ImageType {
    NORMAL,
    QINIU
}
