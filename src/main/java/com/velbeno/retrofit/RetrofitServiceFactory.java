package com.velbeno.retrofit;

/**
 * Creates an API service on a client's Retrofit.
 */
public final class RetrofitServiceFactory {

    private RetrofitServiceFactory() {
    }

    public static <T> T create(RetrofitClient client, Class<T> service) {
        return client.getRetrofit().create(service);
    }
}
