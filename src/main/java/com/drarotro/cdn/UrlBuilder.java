/*
 * Static helpers that prefix relative image or media paths with a fixed host.
 */
package com.drarotro.cdn;

import com.kwai.bigshot.net.NetworkConfig;

public class UrlBuilder {
    /**
     * Read once when the class loads; later changes to the network config are not seen through
     * this field.
     */
    public static String host = NetworkConfig.INSTANCE.getApiBaseUrl();
    public static String frameSuffix = "?vframe/jpg/offset/";


    /**
     * Adds the image host only when src does not start with http, which also covers https; null
     * and full URLs come back unchanged.
     */
    @Deprecated
    public static String imageUrl(String src) {
        String prefix = "http://image.app.example/";
        if (src != null && !src.startsWith("http")) {
            return prefix + src;
        } else {
            return src;
        }
    }

    /**
     * Same rule as imageUrl, with the media host as the prefix.
     */
    @Deprecated
    public static String mediaUrl(String src) {
        String mediaHost = "http://media.app.example/";
        if (src != null && !src.startsWith("http")) {
            return mediaHost + src;
        } else {
            return src;
        }
    }

}
