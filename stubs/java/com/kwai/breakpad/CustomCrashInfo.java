// Stand-in for the breakpad crash SDK's CustomCrashInfo: custom JSON entries, by key, that the SDK
// writes into each crash record.
package com.kwai.breakpad;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CustomCrashInfo {
    private static final Map<String, JsonObject> INFO_MAP = new ConcurrentHashMap<>();

    private CustomCrashInfo() {
    }

    public static void put(String key, JsonObject info) {
        INFO_MAP.put(key, info);
    }

    /** The live map: removing a key here drops it from later crash records. */
    public static Map<String, JsonObject> getInfoMap() {
        return INFO_MAP;
    }
}
