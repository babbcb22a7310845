/*
 * Process-wide holder for the HTTP stack. getOkHttpClient lazily builds one client, and
 * getRetrofit lazily wraps that client with Gson and RxJava 2 adapters. getApiService lazily
 * creates the API from the Retrofit in KrnManager's init params, not from getRetrofit. The Gson
 * instance is read from KrnManager's common params when the singleton is first requested.
 */
package com.kuaishou.krn.network;

import com.google.gson.Gson;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.network.interceptor.RetryInterceptor;
import com.kuaishou.krn.network.interceptor.StartupParamsInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {
    private final Gson gson;

    private Retrofit retrofit;
    private ApiService apiService;
    private OkHttpClient okHttpClient;

    private NetworkClient() {
        this.gson = KrnManager.get().getCommonParams().getGson();
    }

    private static final class InstanceHolder {
        private static final NetworkClient INSTANCE = new NetworkClient();
    }

    public static NetworkClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // Interceptors run in the order they are added. The startup parameters are therefore
            // put on the URL before RetryInterceptor sees the request, and each retry resends the
            // same rewritten URL without adding them again.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new StartupParamsInterceptor())
                    .addInterceptor(
                            new RetryInterceptor(KrnManager.get().getInitParams().getMaxRetries()))
                    .build();
        }
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            // Calls through ApiService pass a full URL with @Url, which replaces this base URL.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.example")
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public ApiService getApiService() {
        if (apiService == null) {
            apiService = KrnManager.get().getInitParams().getRetrofit().create(ApiService.class);
        }
        return apiService;
    }
}
