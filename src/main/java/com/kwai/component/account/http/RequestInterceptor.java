package com.kwai.component.account.http;

import com.kwai.module.component.log.LogFacade;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stamps every passport request with the client's User-Agent and logs its outcome (never its
 * query, which carries tokens).
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("User-Agent") == null) {
            request = request.newBuilder().header("User-Agent", "kwai-android").build();
        }
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        LogFacade.info("AccountApi", request.method() + " " + request.url().encodedPath() + " -> "
                + response.code() + " in " + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
