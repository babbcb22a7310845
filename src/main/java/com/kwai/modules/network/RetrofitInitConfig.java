package com.kwai.modules.network;

import android.content.Context;

import com.kwai.modules.network.retrofit.RetrofitConfig;

/**
 * What the app hands the network module at start: its common request params, its request
 * signature, and the context for caches.
 */
public interface RetrofitInitConfig {
    RetrofitConfig.Params createRetrofitConfigParams();

    RetrofitConfig.Signature createRetrofitConfigSignature();

    Context getContext();
}
