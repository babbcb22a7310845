// Stand-in for the maker's security SDK (com.kuaishou.android.security.KSecurity: device risk checks,
// request signing, OAID), proprietary and native. It only records that it was initialized; with no OAID
// provider on this host the OAID is empty.
package com.kuaishou.android.security;

import android.content.Context;

public final class KSecurity {
    private static volatile boolean initialized;

    private KSecurity() {
    }

    public static void initialize(Context context, String appKey) {
        initialized = context != null;
    }

    public static boolean isInitialize() {
        return initialized;
    }

    public static String getOAID() {
        return "";
    }
}
