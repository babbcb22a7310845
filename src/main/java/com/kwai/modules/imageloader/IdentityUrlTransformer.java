/*
 * A UrlTransformer that returns every URL unchanged, null included.
 */
package com.kwai.modules.imageloader;

public class IdentityUrlTransformer implements UrlTransformer {
    @Override
    public String transform(String url) {
        return url;
    }
}
