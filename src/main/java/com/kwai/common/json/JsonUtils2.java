/*
 * Converts between JSON text and objects through the shared JsonProvider Gson, and reads typed
 * values from a JsonObject. Each reader falls back to the caller's default when the object is
 * null, the key is absent or the value is JSON null.
 */
package com.kwai.common.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/**
 * Gson conversions and typed reads from a JsonObject with defaults.
 */
public final class JsonUtils2 {
    private JsonUtils2() {}

    /** Null for empty or malformed text. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Only syntax errors turn into null here; any other Gson exception still reaches the
        // caller.
        try {
            return JsonProvider.get().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        return JsonProvider.get().toJson(obj);
    }

    public static JsonElement getJsonElement(JsonObject obj, String key) {
        return obj == null ? null : obj.get(key);
    }

    public static String getString(JsonObject obj, String key, String def) {
        JsonElement e = getJsonElement(obj, key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public static int getInt(JsonObject obj, String key, int def) {
        JsonElement e = getJsonElement(obj, key);
        // A value of the wrong shape makes getAsInt throw. For example, the string "abc" throws
        // NumberFormatException, which is caught and answered with def.
        try {
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    public static boolean getBoolean(JsonObject obj, String key, boolean def) {
        JsonElement e = getJsonElement(obj, key);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsBoolean();
        } catch (RuntimeException ex) {
            return def;
        }
    }
}
