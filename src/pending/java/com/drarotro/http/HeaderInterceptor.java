package com.drarotro.http;

import com.drarotro.application.VniApplication;
import com.drarotro.utils.AccountUtils;
import com.drarotro.utils.AppVersionUtils;
import com.drarotro.utils.SpUtils;
import com.drarotro.utils.auth.AuthSignature;
import com.drarotro.videostudio.util.LocationUtils;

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
        Request.Builder builder = originalRequest.newBuilder();
        builder.a(originalRequest.method(),originalRequest.body());
        HttpUrl url = originalRequest.url();
        HttpUrl.Builder urlBuilder = url.r();
        // hiw and whi both carry height then width; for example, a 1920x1080 portrait screen gives
        // "1920,1080".
        urlBuilder.a(originalRequest.url().c()).d(url.g()).a("appver", AppVersionUtils.getAppVersion())
                .a("net",AppVersionUtils.getNetworkType(null)).a("did",AppVersionUtils.getDeviceId(null))
                .a("c",AppVersionUtils.getChannel()).a("os","android").a("osver",AppVersionUtils.getOsVersion()).
                a("lang", AppVersionUtils.getLanguage()).a("hiw", AppVersionUtils.getScreenHeight() + "," + AppVersionUtils.getScreenWidth())
                .a("whi",AppVersionUtils.getScreenHeight() + "," + AppVersionUtils.getScreenWidth()).a("lat", LocationUtils.latitude).a("lon", LocationUtils.longitude);
        AccountUtils.isEmpty(authorization);
        HttpUrl build = urlBuilder.c();
        builder.a(build);
        // Authorization is sent only when a token is stored, as "Bearer <token>". X-Authorization
        // is added to every request.
        if(!AccountUtils.isEmpty(authorization)){
            builder.b("Authorization", "Bearer " + authorization);

        }
        builder.b("X-Authorization", AuthSignature.create());
        return chain.proceed(builder.c());
    }
}
