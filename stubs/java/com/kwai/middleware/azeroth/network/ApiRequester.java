// Stand-in for the Azeroth SDK's API requester: posts a form to https://host/path with the common
// params (kpn, did, appver, uid) in the query, reads the {"result", "error_msg", "data"} reply and
// hands "data" as the asked class to the callback, on a background thread. The system property
// azeroth.api.base (e.g. http://127.0.0.1:8080) replaces scheme and host, for the local stand-in
// of the servers. The app's NetworkConfig adds its own query parameters.
package com.kwai.middleware.azeroth.network;

import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.JsonUtils;
import com.kwai.middleware.azeroth.utils.SystemUtils;
import com.kwai.middleware.azeroth.utils.TextUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiRequester {
    private final String subBiz;
    private final String baseUrl;

    ApiRequester(String subBiz, String baseUrl) {
        this.subBiz = subBiz;
        this.baseUrl = baseUrl;
    }

    public <T> void request(String path, Map<String, String> form, Class<T> type, Callback callback) {
        CommonParams params = Azeroth.getInstance().getConfig();
        HttpUrl url = HttpUrl.get(baseUrl + path).newBuilder()
                .addQueryParameter("kpn", params.getProductName())
                .addQueryParameter("did", params.getDeviceId())
                .addQueryParameter("uid", TextUtils.emptyIfNull(params.getUserId()))
                .addQueryParameter("appver", SystemUtils.getVersionName(params.getApplication()))
                .addQueryParameter("subBiz", subBiz)
                .build();
        NetworkConfig network = Azeroth.getInstance().getInitConfig().getNetworkConfig();
        if (network != null && network.getApiParams() != null) {
            HttpUrl.Builder withParams = url.newBuilder();
            for (Map.Entry<String, String> param : network.getApiParams().getUrlParams().entrySet()) {
                withParams.addQueryParameter(param.getKey(), param.getValue());
            }
            url = withParams.build();
        }
        final HttpUrl requestUrl = url;
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        long timeout = Azeroth.getInstance().getInitConfig().getTimeout();
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
        client.newCall(new Request.Builder().url(requestUrl).post(body.build()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " for " + requestUrl);
                    }
                    JsonObject json = JsonUtils.JSON_PARSER.parse(r.body().string()).getAsJsonObject();
                    if (JsonUtils.optLong(json, "result", 0) != 1) {
                        throw new IOException("result " + JsonUtils.optString(json, "result", "")
                                + ": " + JsonUtils.optString(json, "error_msg", ""));
                    }
                    callback.onSuccess(CommonUtils.GSON.fromJson(JsonUtils.optElement(json, "data"), type));
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        });
    }

    public static class Builder {
        private final String subBiz;
        private String host;
        private boolean useHttps;

        public Builder(String subBiz) {
            this.subBiz = subBiz;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setUseHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public ApiRequester build() {
            String base = System.getProperty("azeroth.api.base");
            if (TextUtils.isEmpty(base)) {
                base = (useHttps ? "https://" : "http://") + host;
            }
            return new ApiRequester(subBiz, base);
        }
    }
}
