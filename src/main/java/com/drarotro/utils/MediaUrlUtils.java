/*
 * Turns stored media paths into URLs. resolveUrl keeps anything starting with "http" and sends
 * other paths to UrlBuilder.imageUrl, while buildMediaUrl appends a frame suffix to a full or
 * host-prefixed path.
 */
package com.drarotro.utils;

import com.drarotro.cdn.UrlBuilder;

public class MediaUrlUtils {
    public static String resolveUrl(String path) {
        if (path == null) {
            return UrlBuilder.imageUrl("");
        }
        // Any value beginning with "http", including "https", is returned unchanged.
        if (path.startsWith("http")) {
            return path;
        }
        return resolveUrlFromPath(path);
    }

    private static String resolveUrlFromPath(String path) {
        // A path without a dot, such as "cover", gets the same result as a null path.
        if (!path.contains(".")) {
            return UrlBuilder.imageUrl("");
        }
        return UrlBuilder.imageUrl(path);
    }

    public static String buildMediaUrl(String path, String frame) {
        String url = "error";
        // A null path throws inside the try and is caught, so the method returns the "error"
        // string instead of throwing.
        try {
            if (path.startsWith("http")) {
                url = path + UrlBuilder.frameSuffix + frame;
                return url;
            }
            url = "http://media.example/" + path + UrlBuilder.frameSuffix + frame;
        } catch (Exception e) {
        }
        return url;
    }
}
