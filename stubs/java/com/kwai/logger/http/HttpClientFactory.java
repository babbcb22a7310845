// Stand-in for the KwaiLog SDK's HttpClientFactory: OkHttp builders for the log uploads. A request
// to a custom upload host on 127.0.0.1 goes over plain http (the local stand-in of the servers
// has no TLS).
package com.kwai.logger.http;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpClientFactory {
    private HttpClientFactory() {
    }

    public static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String custom = UploadHostConfig.getCustomHost();
                    HttpUrl url = request.url();
                    if (custom != null && custom.startsWith("127.0.0.1")
                            && custom.equals(url.host() + (url.port() == 443 ? "" : ":" + url.port()))) {
                        request = request.newBuilder().url(url.newBuilder().scheme("http").port(url.port()).build()).build();
                    }
                    return chain.proceed(request);
                });
    }
}
