/*
 * Each subclass supplies a base url and may add an interceptor; getRetrofit builds the OkHttp
 * client and Retrofit once, on first call, and reuses them. ParamsInterceptor reads
 * RetrofitManager's params on every request, so params set after the first build still apply. Only
 * requests made by a Retrofit method annotated @ApiPolicy get query parameters, User-Agent and
 * cookies, and the params' handler then has the last word on the request.
 */
package com.velbeno.retrofit;

import android.text.TextUtils;

import com.velbeno.retrofit.annotation.ApiPolicy;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One backend: its base url, an optional interceptor of its own, and the scheduler its calls run
 * on. Requests of @ApiPolicy methods carry the common parameters from RetrofitManager's params,
 * then pass the params' handler.
 */
public abstract class RetrofitClient {

    /**
     * Null means calls run on the subscribing thread; otherwise Retrofit subscribes them on this
     * scheduler.
     */
    private final Scheduler scheduler;
    private Retrofit retrofit;

    public RetrofitClient(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public abstract String getBaseUrl();

    /** An interceptor of this client's own, or null. */
    protected Interceptor createInterceptor() {
        return null;
    }

    /**
     * Synchronized so concurrent first calls build one Retrofit; getBaseUrl and createInterceptor
     * are read only on that first build.
     */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder http = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new ParamsInterceptor());
            // Added after ParamsInterceptor, so the client's own interceptor sees the request with
            // common parameters, cookies and the handler's changes already applied.
            Interceptor own = createInterceptor();
            if (own != null) {
                http.addInterceptor(own);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(http.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(scheduler == null ? RxJava2CallAdapterFactory.create()
                            : RxJava2CallAdapterFactory.createWithScheduler(scheduler))
                    .build();
        }
        return retrofit;
    }

    /** The common query parameters, from the app's params (empty before RetrofitManager.init). */
    static Map<String, String> commonParams(RetrofitParams p) {
        // LinkedHashMap keeps insertion order, so added query parameters appear in the order
        // listed here; null values are kept here and skipped later.
        Map<String, String> m = new LinkedHashMap<>();
        if (p == null) {
            return m;
        }
        m.put("app", p.getAppName());
        m.put("client_key", p.getClientKey());
        m.put("appver", p.getVersion());
        m.put("ver", p.getVersionCode());
        m.put("c", p.getChannel());
        // Combines maker and model, e.g. "Acme" and "X1" give "Acme(X1)".
        m.put("mod", p.getManufacturer() + "(" + p.getDeviceModel() + ")");
        m.put("did", p.getDeviceId());
        m.put("userId", p.getUserId());
        m.put("os", "android");
        m.put("sys", p.getOsVersion());
        m.put("language", p.getLanguage());
        m.put("countryCode", p.getCountryCode());
        m.put("net", p.getNetworkType());
        m.put("lat", p.getLatitude());
        m.put("lon", p.getLongitude());
        m.put("mcc", p.getMcc());
        return m;
    }

    private static final class ParamsInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Retrofit tags each request it creates with the Invocation of the service method;
            // requests without one pass through untouched.
            Invocation invocation = request.tag(Invocation.class);
            RetrofitParams p = RetrofitManager.getInstance().getParams();
            if (p == null || invocation == null || !invocation.method().isAnnotationPresent(ApiPolicy.class)) {
                return chain.proceed(request);
            }
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> e : commonParams(p).entrySet()) {
                // A value the method already put in the url wins: for "?c=beta" the common "c" is
                // not added, and empty values are never sent.
                if (!TextUtils.isEmpty(e.getValue()) && request.url().queryParameter(e.getKey()) == null) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            Request.Builder builder = request.newBuilder().url(url.build());
            if (!TextUtils.isEmpty(p.getUserAgent())) {
                builder.header("User-Agent", p.getUserAgent());
            }
            // Session tokens go as cookies, never in the url.
            StringBuilder cookie = new StringBuilder();
            appendCookie(cookie, "token", p.getApiToken());
            appendCookie(cookie, "ssecurity", p.getSecurityToken());
            appendCookie(cookie, "passToken", p.getPassToken());
            if (cookie.length() > 0) {
                // addHeader adds a second Cookie header if the request had one, while User-Agent
                // above replaces any existing value.
                builder.addHeader("Cookie", cookie.toString());
            }
            request = builder.build();
            RetrofitConfig.Handler handler = p.getHandler();
            // The handler receives the fully built request, and whatever it returns is what goes
            // out.
            return chain.proceed(handler == null ? request : handler.process(request));
        }

        private static void appendCookie(StringBuilder cookie, String name, String value) {
            if (!TextUtils.isEmpty(value)) {
                // Joins pairs as "token=a; passToken=c", leaving out any empty value without a
                // stray separator.
                cookie.append(cookie.length() > 0 ? "; " : "").append(name).append('=').append(value);
            }
        }
    }
}
