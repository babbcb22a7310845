/*
 * Wraps a Retrofit Call so extra query parameters, extra body fields and a captcha token can be
 * attached before a synchronous execute. execute changes the underlying Request object itself,
 * setting its url and body fields reflectively, and then runs the raw call. The setters therefore
 * have to run before execute. enqueue and the remaining methods pass straight to the raw call.
 */
package com.kwai.modules.network.retrofit.call;

import android.text.TextUtils;
import android.util.Log;

import com.kwai.common.reflect.FieldSetter;
import com.kwai.common.reflect.ReflectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KwaiCall<T> implements Call<T> {

    private static final String KEY_CAPTCHA_TOKEN = "captcha_token";
    private final Call<T> mRawCall;
    /**
     * Merged into the body only when an antispam token is set; see execute.
     */
    private Map<String, String> mBodyParams = new HashMap<>();
    /**
     * Appended to the URL on every execute, whether or not a token is set.
     */
    private Map<String, String> mAdditionalQueryParams = new HashMap<>();
    private String mAntispamToken;

    public KwaiCall(Call<T> rawCall) {
        mRawCall = rawCall;
    }

    /**
     * A repeated key replaces the earlier map value, but addQueryParameter appends, so a name
     * already in the URL ends up in it twice.
     */
    public void addQueryParams(String key, String value) {
        mAdditionalQueryParams.put(key, value);
    }

    public boolean hasAdditionalQueryParams(String key) {
        return mAdditionalQueryParams.containsKey(key);
    }

    public void addBodyParams(String key, String value) {
        mBodyParams.put(key, value);
    }

    public void setAntispamToken(String token) {
        mAntispamToken = token;
    }

    @Override
    public Response<T> execute() throws IOException {
        // Changes go into this Request object itself, because the raw call is run afterwards
        // without being given a new request.
        Request request = mRawCall.request();
        addAdditionalQueryParams(request);
        // 为所有的请求加入 captcha_token 字段
        if (!TextUtils.isEmpty(mAntispamToken)) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                // FormBody cannot be edited, so a copy is built: the original fields in order,
                // then mBodyParams, then captcha_token.
                FormBody.Builder requestBuilder = new FormBody.Builder();
                FormBody oldBody = (FormBody) requestBody;
                int oldSize = oldBody.size();
                for (int i = 0; i < oldSize; i++) {
                    requestBuilder.add(oldBody.name(i), oldBody.value(i));
                }
                for (Map.Entry<String, String> entry : mBodyParams.entrySet()) {
                    requestBuilder.add(entry.getKey(), entry.getValue());
                }
                if (!TextUtils.isEmpty(mAntispamToken)) {
                    requestBuilder.add(KEY_CAPTCHA_TOKEN, mAntispamToken);
                }
                ReflectHelper.writeField(request, "body", requestBuilder.build());
                FieldSetter.setField(request, "body", requestBuilder.build());
            } else if (requestBody instanceof MultipartBody) {
                MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
                MultipartBody oldBody = (MultipartBody) requestBody;
                // The no-argument builder picks a new boundary, so only the multipart type is
                // carried over and each old part is re-added with its headers and body.
                requestBuilder.setType(oldBody.type());
                List<MultipartBody.Part> oldParts = new ArrayList<>(oldBody.parts());
                for (MultipartBody.Part part : oldParts) {
                    requestBuilder.addPart(part.headers(), part.body());
                }
                for (Map.Entry<String, String> entry : mBodyParams.entrySet()) {
                    requestBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                // No emptiness check is needed here because the outer condition already requires a
                // non-empty token.
                requestBuilder.addFormDataPart(KEY_CAPTCHA_TOKEN, mAntispamToken);
                FieldSetter.setField(request, "body", requestBuilder.build());
            }
        }
        return mRawCall.execute();
    }

    /**
     * Rebuilds the URL with every additional parameter appended. If the reflective write fails,
     * the error is logged and the request keeps its old URL.
     */
    private void addAdditionalQueryParams(Request request) {
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        for (Map.Entry<String, String> entry : mAdditionalQueryParams.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        try {
            FieldSetter.setField(request, "url", urlBuilder.build());
        } catch (Throwable t) {
            Log.e("KwaiCall", "addAdditionalQueryParams=" + request);
        }
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        mRawCall.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return mRawCall.isExecuted();
    }

    @Override
    public void cancel() {
        mRawCall.cancel();
    }

    @Override
    public boolean isCanceled() {
        return mRawCall.isCanceled();
    }

    /**
     * The clone gets a fresh raw call and the same token. It shares both parameter maps by
     * reference, so a parameter added to either call shows up in both.
     */
    @Override
    public Call<T> clone() {
        KwaiCall<T> newCall = new KwaiCall<>(mRawCall.clone());
        newCall.setAntispamToken(mAntispamToken);
        newCall.mBodyParams = mBodyParams;
        newCall.mAdditionalQueryParams = mAdditionalQueryParams;
        return newCall;
    }

    @Override
    public Request request() {
        return mRawCall.request();
    }

    @Override
    public Timeout timeout() {
        return mRawCall.timeout();
    }
}
