/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * the kit's one-time set-up. There is no native engine to load; it keeps the application context.
 */
package com.kwai.video.ksvodplayerkit;

import android.content.Context;

public class KSVodPlayerInitConfig {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static Context getContext() {
        return sContext;
    }
}
