/*
 * Keeps one process-wide holder of the app's RetrofitInitConfig and builds Retrofit instances from
 * a RetrofitConfig through RetrofitFactory. The init config starts null, so setInitConfig must run
 * before getContext or any config that reads it.
 */
package com.kwai.modules.network;

import android.content.Context;

import com.kwai.modules.network.retrofit.RetrofitConfig;
import com.kwai.modules.network.retrofit.RetrofitFactory;

import retrofit2.Retrofit;

/**
 * Holds the app's network settings (set once at start) and builds Retrofit instances from configs.
 */
public final class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private RetrofitInitConfig initConfig;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public RetrofitInitConfig getInitConfig() {
        return initConfig;
    }

    public void setInitConfig(RetrofitInitConfig initConfig) {
        this.initConfig = initConfig;
    }

    public Context getContext() {
        // Throws NullPointerException if called before setInitConfig.
        return initConfig.getContext();
    }

    public static Retrofit buildRetrofit(RetrofitConfig config) {
        return RetrofitFactory.newBuilder(config).build();
    }
}
