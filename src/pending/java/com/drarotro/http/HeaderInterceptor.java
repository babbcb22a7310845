/*
 * Rewrites each outgoing OkHttp request before it is sent. It reads a stored user token from
 * shared preferences, appends a fixed set of app and device query parameters to the URL, and adds
 * authorization headers. The intercept method copies the incoming request, puts the extended URL
 * on the copy, adds the headers, and then passes the copy down the chain.
 */
package com.drarotro.http;

import com.drarotro.application.VniApplication;
import com.drarotro.utils.AccountUtils;
import com.drarotro.utils.AppVersionUtils;
import com.drarotro.utils.SpUtils;
import com.drarotro.utils.auth.AuthSignature;
import com.drarotro.videostudio.util.LocationHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // An empty string means no token is stored.
        String authorization = (String) SpUtils.get(VniApplication.appContext, "key_user_header", "");
        Request originalRequest = chain.request();
        // The original request stays as it was. All edits go into this builder, which starts with
        // the request's headers, URL, method and body.
        Request.Builder builder = originalRequest.newBuilder();
        builder.method(originalRequest.method(),originalRequest.body());
        HttpUrl url = originalRequest.url();
        // addQueryParameter appends rather than replaces. A URL that already carries, for example,
        // appver keeps its own value and gets a second one.
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // hiw and whi both carry height then width; for example, a 1920x1080 portrait screen gives
        // "1920,1080".
        urlBuilder.scheme(originalRequest.url().scheme()).host(url.host()).addQueryParameter("appver", AppVersionUtils.getAppVersion())
                .addQueryParameter("net",AppVersionUtils.getNetworkType(null)).addQueryParameter("did",AppVersionUtils.getDeviceId(null))
                .addQueryParameter("c",AppVersionUtils.getChannel()).addQueryParameter("os","android").addQueryParameter("osver",AppVersionUtils.getOsVersion()).
                addQueryParameter("lang", AppVersionUtils.getLanguage()).addQueryParameter("hiw", AppVersionUtils.getScreenHeight() + "," + AppVersionUtils.getScreenWidth())
                .addQueryParameter("whi",AppVersionUtils.getScreenHeight() + "," + AppVersionUtils.getScreenWidth()).addQueryParameter("lat", LocationHelper.latitude).addQueryParameter("lon", LocationHelper.longitude);
        AccountUtils.isEmpty(authorization);
        HttpUrl build = urlBuilder.build();
        // The rebuilt URL has to be set on the request builder, or the added parameters would be
        // lost.
        builder.url(build);
        // Authorization is sent only when a token is stored, as "Bearer <token>". X-Authorization
        // is added to every request.
        if(!AccountUtils.isEmpty(authorization)){
            builder.addHeader("Authorization", "Bearer " + authorization);

        }
        // AuthSignature.create() runs once for each intercepted request.
        builder.addHeader("X-Authorization", AuthSignature.create());
        // Only the rebuilt request goes on to the next interceptor. Its response comes back
        // unchanged.
        return chain.proceed(builder.build());
    }
}
