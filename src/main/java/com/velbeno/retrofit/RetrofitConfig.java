package com.velbeno.retrofit;

import okhttp3.Request;

/**
 * Hooks an app can give the Retrofit layer through RetrofitParams.
 */
public final class RetrofitConfig {

    private RetrofitConfig() {
    }

    /** Sees every request before it is sent and may change it (e.g. sign it). */
    public interface Handler {
        Request process(Request request);
    }
}
