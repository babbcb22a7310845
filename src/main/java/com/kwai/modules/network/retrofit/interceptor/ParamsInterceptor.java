/*
 * OkHttp interceptor that collects a request's parameters, passes them with the config to
 * ParamsUtils.obtainParams, and rebuilds the request with the merged result and the config's
 * headers. For GET, query parameters are read and written back to the URL. For other methods, form
 * or multipart fields are read from the body and merged fields are added back to it, while query
 * parameters are merged separately. The original method and the pre-merge parameters are attached
 * as request tags.
 */
package com.kwai.modules.network.retrofit.interceptor;

import android.text.TextUtils;

import com.kwai.modules.network.retrofit.RetrofitConfig;
import com.kwai.modules.network.retrofit.multipart.StreamRequestBody;
import com.kwai.modules.network.retrofit.utils.ParamsUtils;
import com.kwai.modules.network.retrofit.utils.RequestTagUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 业务公共参数以及开发者自定义参数拦截器
 */
public class ParamsInterceptor implements Interceptor {

    /**
     * Searched for in a part's first header value. The field name is taken from just after it up
     * to, but not including, the last character.
     */
    private static final String NAME = "name=\"";

    private final RetrofitConfig.Params mConfig;
    /**
     * Tag keys for the unmodified method and the pre-merge parameter map on the outgoing request.
     */
    public static final String KEY_ORIGIN_METHOD = "origin_method";
    public static final String KEY_ORIGIN_PARAMS = "origin_params";

    public ParamsInterceptor(RetrofitConfig.Params config) {
        mConfig = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl url = request.url();
        Set<String> queryNames = url.queryParameterNames();
        Map<String, String> requestParams = new HashMap<>();
        Map<String, String> urlParams = new HashMap<>();

        // GET takes parameters from the query string only. Other methods take them from the body
        // and keep query parameters apart in urlParams.
        boolean get = "GET".equalsIgnoreCase(request.method());

        // Remembered so that fields already present in the multipart body are not added a second
        // time.
        Map<String, String> multipartParams = null;
        if (get) {
            if (queryNames != null && !queryNames.isEmpty()) {
                for (String name : queryNames) {
                    requestParams.put(name, url.queryParameter(name));
                }
            }
        } else {
            RequestBody body = request.body();
            if (body != null) {
                // Bodies other than form or multipart contribute no parameters.
                if (body instanceof FormBody) {
                    //application/x-www-form-urlencoded
                    extractFormParams(request, requestParams);
                } else if (body instanceof MultipartBody) {
                    //multipart
                    multipartParams = extractMultipartParams(request);
                    requestParams.putAll(multipartParams);
                }
            }

            if (queryNames != null && !queryNames.isEmpty()) {
                for (String name : queryNames) {
                    urlParams.put(name, url.queryParameter(name));
                }
            }
        }

        // Snapshot taken before obtainParams runs; it is stored later under KEY_ORIGIN_PARAMS.
        Map<String, String> originParams = new HashMap<>(requestParams);

        // Example: a POST to ?a=1 with form field b=2 gives mergeUrlParams {a=1} and
        // mergeBodyParams {b=2}. A GET puts everything into mergeUrlParams.
        Map<String, String> mergeUrlParams = new HashMap<>(urlParams);
        Map<String, String> mergeBodyParams = new HashMap<>();
        if (get) {
            mergeUrlParams.putAll(requestParams);
        } else {
            mergeBodyParams.putAll(requestParams);
        }
        // The two maps, as left after this call, decide the new URL and body.
        ParamsUtils.obtainParams(request, mConfig, mergeUrlParams, mergeBodyParams);

        // Each merged entry replaces a query parameter of the same name or is appended to the URL.
        HttpUrl newUrl = buildUrl(url, mergeUrlParams);
        Headers headers = request.headers();

        // A fresh builder; copying the tag keeps the original request's tag.
        Request.Builder builder = new Request.Builder()
                .url(newUrl)
                .tag(request.tag());

        // names() is a set and get returns the last value for a name, so each header name is
        // copied once.
        if (headers != null && headers.size() > 0) {
            for (String key : headers.names()) {
                builder.addHeader(key, headers.get(key));
            }
        }
        // The config's common headers (user agent, the account cookie) go on every request.
        for (Map.Entry<String, String> entry : mConfig.getHeaders().entrySet()) {
            // header() replaces any value already set, so config headers override the request's
            // own headers of the same name.
            builder.header(entry.getKey(), entry.getValue());
        }

        if (!get) {
            RequestBody body = request.body();

            // Multipart keeps the original boundary, type and parts. Merged body fields are added
            // as form-data parts unless that field was read from the body.
            if (body instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) body;
                MultipartBody.Builder multipartRequestBuilder
                        = new MultipartBody.Builder(multipartBody.boundary());
                multipartRequestBuilder.setType(multipartBody.type());

                List<MultipartBody.Part> oldParts = new ArrayList<>(multipartBody.parts());
                for (MultipartBody.Part part : oldParts) {
                    multipartRequestBuilder.addPart(part.headers(), part.body());
                }
                if (!mergeBodyParams.isEmpty()) {
                    for (Map.Entry<String, String> entry : mergeBodyParams.entrySet()) {
                        if (multipartParams != null && multipartParams.containsKey(entry.getKey())) {
                            continue;
                        }
                        multipartRequestBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
                builder.method(request.method(), multipartRequestBuilder.build());
            } else if (body instanceof FormBody || (body == null || body.contentLength() == 0)) {
                FormBody.Builder formRequestBuilder = new FormBody.Builder();
                if (body instanceof FormBody) {
                    FormBody oldBody = (FormBody) body;
                    for (int i = 0; i < oldBody.size(); i++) {
                        String key = oldBody.name(i);
                        String value = oldBody.value(i);
                        // A field whose merged value is unchanged is written once, at its original
                        // position. Example: original a=1 with merged a=1 gives a=1 once, but
                        // merged a=2 gives both a=1 and a=2.
                        if (mergeBodyParams.containsKey(key)
                                && TextUtils.equals(value, mergeBodyParams.get(key))) {
                            mergeBodyParams.remove(key);
                        }
                        // Because the equal-value removal above runs first, client_salt reaches
                        // the body only when the merged map holds a different value for it.
                        if ("client_salt".equals(key)){
                            continue;
                        }
                        formRequestBuilder.add(key, value);
                    }
                }

                for (Map.Entry<String, String> entry : mergeBodyParams.entrySet()) {
                    formRequestBuilder.add(entry.getKey(), entry.getValue());
                }
                builder.method(request.method(), formRequestBuilder.build());

            } else {
                // Other bodies are sent unchanged. Merged URL parameters are set on the original
                // URL, replacing values of the same name, and that URL overrides the one set on
                // the builder above.
                HttpUrl.Builder urlBuilder = url.newBuilder();
                for (String key : mergeUrlParams.keySet()) {
                    urlBuilder.setQueryParameter(key, mergeUrlParams.get(key));
                }

                builder.method(request.method(), body);
                builder.url(urlBuilder.build());
            }

        } else {
            // GET keeps whatever body it had.
            builder.method(request.method(), request.body());
        }

        Request retRequest = builder.build();
        // setTag returns the request to use, so the result is reassigned each time.
        retRequest = RequestTagUtils.setTag(retRequest, KEY_ORIGIN_METHOD, request.method());
        retRequest = RequestTagUtils.setTag(retRequest, KEY_ORIGIN_PARAMS, originParams);
        return chain.proceed(retRequest);
    }

    /**
     * The first occurrence of a repeated field name wins; later ones are ignored.
     */
    private void extractFormParams(Request request, Map<String, String> requestParams) {
        FormBody oldBody = (FormBody) request.body();
        int oldSize = oldBody.size();
        for (int i = 0; i < oldSize; i++) {
            if (!requestParams.containsKey(oldBody.name(i))) {
                requestParams.put(oldBody.name(i), oldBody.value(i));
            }
        }
    }

    /**
     * Returns the text fields of a multipart body as a name-to-value map. Parts whose body is a
     * StreamRequestBody are skipped as file content.
     */
    private Map<String, String> extractMultipartParams(Request request) throws IOException {
        MultipartBody oldBody = (MultipartBody) request.body();
        Map<String, String> params = new HashMap<>();
        int oldPartsSize = oldBody.size();
        for (int i = 0; i < oldPartsSize; i++) {
            MultipartBody.Part part = oldBody.part(i);
            if (part.body() instanceof StreamRequestBody) {
                // 图片等文件类型
                continue;
            }
            if (part.headers() != null) {
                //key value格式
                String conDisStr = part.headers().get(part.headers().name(0));
                int idx = conDisStr.indexOf(NAME);
                String key = conDisStr.substring(idx + NAME.length(), conDisStr.length() - 1);
                Buffer partBuffer = new Buffer();
                // The part body is written into a buffer and read back as UTF-8 into an array
                // sized by contentLength, so the body has to report its exact length.
                long contentLength = part.body().contentLength();
                byte[] buff = new byte[(int) contentLength];
                part.body().writeTo(partBuffer);
                partBuffer.readFully(buff);
                String value = new String(buff, Charset.forName("UTF-8"));
                params.put(key, value);
                try {
                    partBuffer.close();
                } catch (Exception e) {

                }
            }
        }
        return params;
    }

    private HttpUrl buildUrl(HttpUrl url, Map<String, String> params) {
        // With nothing to merge, the same URL object is returned.
        if (params == null || params.isEmpty()) {
            return url;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Absent names are appended. For present names, every existing value is replaced by
            // the single new one.
            if (url.queryParameter(entry.getKey()) == null) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            } else {
                urlBuilder.setQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return urlBuilder.build();
    }
}
