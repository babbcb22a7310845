package com.kuaishou.aegon.ui;

import android.net.Uri;

/**
 * Which requests the debug overlay lists: the feed APIs, whose path has a segment starting with
 * "feed" (feed/publish, feeds, feed/delete, ...).
 */
public final class FeedUrlMatcher {

    private FeedUrlMatcher() {
    }

    public static boolean matches(String url) {
        if (url == null) {
            return false;
        }
        for (String segment : Uri.parse(url).getPathSegments()) {
            if (segment.toLowerCase(java.util.Locale.US).startsWith("feed")) {
                return true;
            }
        }
        return false;
    }
}
