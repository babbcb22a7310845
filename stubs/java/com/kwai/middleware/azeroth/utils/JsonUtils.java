// Stand-in for the Azeroth SDK's JsonUtils: lenient reads from a Gson JsonObject.
package com.kwai.middleware.azeroth.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class JsonUtils {
    public static final JsonParser JSON_PARSER = new JsonParser();

    private JsonUtils() {
    }

    public static JsonElement optElement(JsonObject json, String key) {
        JsonElement e = json == null ? null : json.get(key);
        return e == null ? JsonNull.INSTANCE : e;
    }

    private static JsonElement primitive(JsonObject json, String key) {
        JsonElement e = optElement(json, key);
        return e.isJsonPrimitive() ? e : null;
    }

    public static String optString(JsonObject json, String key, String fallback) {
        JsonElement e = primitive(json, key);
        return e == null ? fallback : e.getAsString();
    }

    /** A string value as is, an object or array as its JSON text. */
    public static String optStringEvenIfNotPrimitive(JsonObject json, String key, String fallback) {
        JsonElement e = optElement(json, key);
        if (e.isJsonNull()) {
            return fallback;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean optBoolean(JsonObject json, String key, boolean fallback) {
        JsonElement e = primitive(json, key);
        return e == null ? fallback : e.getAsBoolean();
    }

    public static long optLong(JsonObject json, String key, long fallback) {
        JsonElement e = primitive(json, key);
        try {
            return e == null ? fallback : e.getAsLong();
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }
}
