// Stand-in for the Azeroth SDK's HttpRequestUtils.
package com.kwai.middleware.azeroth.network;

import okhttp3.Request;

public final class HttpRequestUtils {
    private HttpRequestUtils() {
    }

    /** The request with one header added (replacing one of the same name). */
    public static Request withHeader(Request request, String name, String value) {
        return request.newBuilder().header(name, value).build();
    }
}
