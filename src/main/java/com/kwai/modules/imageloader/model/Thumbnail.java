package com.kwai.modules.imageloader.model;

import java.io.File;

/**
 * A low-resolution image shown while the real one loads: by url, else resource id, else file.
 */
public class Thumbnail {
    public String url;
    public int resId;
    public File file;
}
