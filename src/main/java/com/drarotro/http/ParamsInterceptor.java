/*
 * Stamps each outgoing request with device, app and location query parameters plus authorization
 * headers, then forwards it. HttpManager runs it after the logging step and before
 * AuthInterceptor.
 */
package com.drarotro.http;

import com.drarotro.application.VniApplication;
import com.drarotro.utils.DeviceUtils;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.utils.StringUtils;
import com.drarotro.utils.crypt.CryptoUtils;
import com.drarotro.videostudio.util.LocationHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = (String) PrefsUtils.getValue(VniApplication.instance, "key_user_header", "");
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // Method and body are copied unchanged, so only the URL and headers differ from the
        // original request.
        requestBuilder.method(request.method(), request.body());
        // addQueryParameter appends rather than replaces, so a parameter already present in the
        // request URL appears twice. hiw and whi both carry height then width, for example
        // "2340,1080".
        HttpUrl.Builder builder = request.url().newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host())
                .addQueryParameter("appver", DeviceUtils.getVersionName())
                .addQueryParameter("net", DeviceUtils.getNetworkType(null))
                .addQueryParameter("did", DeviceUtils.getDeviceId(null))
                .addQueryParameter("c", DeviceUtils.getBrand())
                .addQueryParameter("os", "android")
                .addQueryParameter("osver", DeviceUtils.getOsVersion())
                .addQueryParameter("lang", DeviceUtils.getLanguageTag())
                .addQueryParameter("hiw", DeviceUtils.getScreenHeight() + "," + DeviceUtils.getScreenWidth())
                .addQueryParameter("whi", DeviceUtils.getScreenHeight() + "," + DeviceUtils.getScreenWidth())
                .addQueryParameter("lat", LocationHelper.latitude)
                .addQueryParameter("lon", LocationHelper.longitude);

        StringUtils.isEmpty(token);
        requestBuilder.url(builder.build());
        // Authorization is added only when a token is stored, for example "Bearer abc";
        // X-Authorization is added to every request.
        if (!StringUtils.isEmpty(token)) {
            requestBuilder.addHeader("Authorization", "Bearer " + token);
        }
        requestBuilder.addHeader("X-Authorization",CryptoUtils.generateRequestKey());
        return chain.proceed(requestBuilder.build());
    }
}
