package com.kwai.modules.imageloader.model;

/**
 * Output format asked of the image server; the lower-case name goes into the url.
 */
public enum FormatType {
    PNG,
    GIF
}
