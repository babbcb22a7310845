// A stand-in for ClipKit's helpers: session ids for its logs.
package com.kwai.video.clipkit;

import java.util.UUID;

public final class ClipKitUtils {
    private ClipKitUtils() {
    }

    @androidx.annotation.NonNull
    public static String createSessionId() {
        return UUID.randomUUID().toString();
    }
}
