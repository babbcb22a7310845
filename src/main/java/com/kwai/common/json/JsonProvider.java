/*
 * Holds one Gson, built when the class loads, that every caller of get() shares.
 */
package com.kwai.common.json;

import com.google.gson.Gson;

/**
 * The shared Gson instance.
 */
public final class JsonProvider {
    private static final Gson GSON = new Gson();

    private JsonProvider() {}

    public static Gson get() {
        return GSON;
    }
}
