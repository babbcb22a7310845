package com.kuaishou.aegon.ui;

import android.text.TextUtils;

public class FeedUrlMatcher {
    private static boolean matchAll = false;
    private static String[] feedPaths = {
            "/rest/n/feed/"
    };

    /**
     * matchAll is checked first, so when set even a null or empty URL matches.
     */
    public static boolean matches(String url) {
        if (matchAll) {
            return true;
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Plain substring test anywhere in the URL, query string included.
        for (String feedPath : feedPaths) {
            if (url.contains(feedPath)) {
                return true;
            }
        }
        return false;
    }
}
