/*
 * A mutable holder for one image URI, made through create.
 */
package com.kwai.modules.imageloader;

public class ImageSpec {
    public String uri;

    public static ImageSpec create() {
        return new ImageSpec();
    }
}
