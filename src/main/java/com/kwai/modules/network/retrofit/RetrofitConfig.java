/*
 * Declares the hooks a Retrofit setup draws on: the HTTP client, base URL, Gson instance and
 * execution scheduler, plus two steps that wrap each call and the Observable built from it. Params
 * supplies common headers and receives URL and body parameter maps to edit. Signature returns a
 * pair of strings computed from a request or from a method and URL.
 */
package com.kwai.modules.network.retrofit;

import android.util.Pair;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;

public interface RetrofitConfig {

    OkHttpClient buildClient();

    String buildBaseUrl();

    Gson buildGson();

    Params buildParams();

    Scheduler getExecuteScheduler();

    /**
     * Receives each call before the delegate adapter turns it into an Observable; the call
     * returned here is the one that is adapted and run.
     */
    Call<Object> buildCall(Call<Object> call);

    Observable<?> buildObservable(Observable<?> observable, Call<Object> call,
                                  Annotation[] annotations);

    interface Params {

        Map<String, String> getHeaders();

        void processUrlParams(Map<String, String> params);

        void processBodyParams(Map<String, String> params);

        void processSignature(Request request, Map<String, String> headers,
                              Map<String, String> params, String salt);
    }

    interface Signature {

        Pair<String, String> computeSignature(Request request, Map<String, String> headers,
                                              Map<String, String> params);

        Pair<String, String> computeTokenSignature(String method, String url);
    }
}
