package com.kwai.component.account.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The account SDK's Gson. gsonBuilder is shared: ApiClient adds its AccountResponse deserializer
 * to it before creating a Gson for login replies.
 */
public final class GsonProvider {

    public static final GsonBuilder gsonBuilder = new GsonBuilder().disableHtmlEscaping();

    public static final Gson gson = gsonBuilder.create();

    private GsonProvider() {
    }
}
