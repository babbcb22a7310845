/*
 * Maps one URL string to another; the identity version returns it unchanged.
 */
package com.kwai.modules.imageloader;

public interface UrlTransformer {
    String transform(String url);
}
