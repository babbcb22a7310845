package com.kwai.modules.imageloader.model;

import java.io.Serializable;

/**
 * An image by url, with how the image server should size and encode it.
 */
public class Image implements Serializable {
    public String url;
    public ImageType type = ImageType.NORMAL;
    public FormatType formatType;
    public ScaleType scaleType;

    public Image(String url) {
        this(url, null);
    }

    /** A null type keeps NORMAL. */
    public Image(String url, ImageType type) {
        this.url = url;
        if (type != null) {
            this.type = type;
        }
    }
}
