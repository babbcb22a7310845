/*
 * Checks strings for URI scheme prefixes and for integer text; every check returns false for null
 * input.
 */
package com.kwai.common.android;

public class UriUtils {

    public static boolean isHttpUrl(String uri) {
        if (uri == null) {
            return false;
        }
        return uri.startsWith("http") || uri.startsWith("https");
    }

    public static boolean isNumeric(String text) {
        if (text == null) {
            return false;
        }
        try {
            // Text outside the int range, such as "3000000000", fails to parse, so the method
            // returns false.
            Integer.parseInt(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isFileUrl(String uri) {
        if (uri == null) {
            return false;
        }
        return uri.startsWith("file://");
    }
}
