// Stand-in for the Azeroth SDK's ApiClient: posts a form to the router's base URL plus path, with
// the given query parameters and Azeroth's common params (kpn, did), on OkHttp's threads, and
// hands the reply, read by the call adapter, to the callback.
package com.kwai.middleware.azeroth.network;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.utils.Callback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {
    private final String subBiz;
    private final ApiRouter router;
    private final CallAdapter adapter;
    private final OkHttpClient client;

    ApiClient(Builder builder) {
        subBiz = builder.subBiz;
        router = builder.router;
        adapter = builder.adapter;
        client = new OkHttpClient.Builder()
                .callTimeout(Azeroth.getInstance().getInitConfig().getTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    public <T> void post(String path, Map<String, String> query, Map<String, String> form,
            Class<T> type, Callback<T> callback) {
        CommonParams params = Azeroth.getInstance().getConfig();
        HttpUrl.Builder url = HttpUrl.get(router.getBaseUrl() + path).newBuilder()
                .addQueryParameter("kpn", params.getProductName())
                .addQueryParameter("did", params.getDeviceId())
                .addQueryParameter("subBiz", subBiz);
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        FormBody.Builder body = new FormBody.Builder();
        if (form != null) {
            for (Map.Entry<String, String> entry : form.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        final HttpUrl requestUrl = url.build();
        client.newCall(new Request.Builder().url(requestUrl).post(body.build()).build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        T data;
                        try (Response r = response) {
                            if (!r.isSuccessful()) {
                                throw new IOException("HTTP " + r.code() + " for " + requestUrl);
                            }
                            data = adapter.adapt(r.body().string(), type);
                        } catch (Exception e) {
                            callback.onFailure(e);
                            return;
                        }
                        callback.onSuccess(data);
                    }
                });
    }

    public static class Builder {
        private final String subBiz;
        private ApiRouter router;
        private CallAdapter adapter;

        public Builder(String subBiz) {
            this.subBiz = subBiz;
        }

        public Builder withDefaults() {
            router = new DefaultApiRouter();
            adapter = new DefaultCallAdapter();
            return this;
        }

        public Builder setDebugEnabled(boolean debug) {
            return this;
        }

        public Builder setApiRouter(ApiRouter router) {
            this.router = router;
            return this;
        }

        public Builder setCallAdapter(CallAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public ApiClient build() {
            if (router == null || adapter == null) {
                withDefaults();
            }
            return new ApiClient(this);
        }
    }
}
