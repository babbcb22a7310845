package com.kwai.modules.network;

import com.google.gson.Gson;
import com.kwai.modules.network.retrofit.RetrofitConfig;
import com.kwai.modules.network.retrofit.interceptor.ParamsInterceptor;
import com.kwai.modules.network.retrofit.model.ResponseCall;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import okhttp3.OkHttpClient;
import retrofit2.Call;

/**
 * A RetrofitConfig with the app's common params (from RetrofitManager's init config) added to every
 * request, raw responses attached to Response bodies, and calls run on the given scheduler.
 * Subclasses give the base url and may add to the client.
 */
public abstract class BaseRetrofitConfig implements RetrofitConfig {
    protected static final int DEFAULT_TIMEOUT_SECONDS = 15;

    private final Scheduler executeScheduler;

    protected BaseRetrofitConfig(Scheduler executeScheduler) {
        this.executeScheduler = executeScheduler;
    }

    protected OkHttpClient.Builder createOkHttpClientBuilder(int timeout) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(new ParamsInterceptor(buildParams()));
    }

    @Override
    public OkHttpClient buildClient() {
        return createOkHttpClientBuilder(DEFAULT_TIMEOUT_SECONDS).build();
    }

    @Override
    public Gson buildGson() {
        return new Gson();
    }

    @Override
    public Params buildParams() {
        return RetrofitManager.getInstance().getInitConfig().createRetrofitConfigParams();
    }

    @Override
    public Scheduler getExecuteScheduler() {
        return executeScheduler;
    }

    @Override
    public Call<Object> buildCall(Call<Object> call) {
        return new ResponseCall<>(call);
    }

    @Override
    public Observable<?> buildObservable(Observable<?> observable, Call<Object> call,
            Annotation[] annotations) {
        return observable;
    }
}
