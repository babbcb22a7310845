// A stand-in for ClipKit's helpers: session ids for its logs and its shared Gson.
package com.kwai.video.clipkit;

import com.google.gson.Gson;

import java.util.UUID;

public final class ClipKitUtils {
    public static final Gson COMMON_GSON = new Gson();

    private ClipKitUtils() {
    }

    @androidx.annotation.NonNull
    public static String createSessionId() {
        return UUID.randomUUID().toString();
    }
}
