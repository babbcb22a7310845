/*
 * Adds app, user, device and network details as query parameters to requests for the bundle
 * startup endpoint; every other request is rebuilt with its URL unchanged.
 */
package com.kuaishou.krn.network.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.config.AppInfo;
import com.velbeno.utility.NetworkUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class StartupParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        String startUpUrl = request.url().uri().toString();
        if (!TextUtils.isEmpty(startUpUrl) && startUpUrl.contains("/rest/zt/appsupport/rn/startup")) {
            AppInfo info = KrnManager.get().getCommonParams();
            if (info != null) {
                // Values are added as already encoded, so they are not percent-escaped again.
                // Parameters are appended, not replaced, so a name already in the URL ends up
                // there twice. darkMode is sent as true or false.
                httpUrlBuilder
                        .addEncodedQueryParameter("kpn", info.getKpn())
                        .addEncodedQueryParameter("kpf", info.getKpf())
                        .addEncodedQueryParameter("appver", info.getAppVersion())
                        .addEncodedQueryParameter("ud", info.getUserId())
                        .addEncodedQueryParameter("c", info.getChannel())
                        .addEncodedQueryParameter("did", info.getDeviceId())
                        .addEncodedQueryParameter("darkMode", String.valueOf(info.isDarkMode()))
                        .addEncodedQueryParameter("egid", info.getEgid())
                        .addEncodedQueryParameter("language", info.getLanguage())
                        .addEncodedQueryParameter("androidApiLevel", String.valueOf(Build.VERSION.SDK_INT))
                        .addEncodedQueryParameter("net", NetworkUtils.getNetworkType(KrnManager.get().getContext()));
            }
        }

        Request.Builder builder = request.newBuilder();
        builder.url(httpUrlBuilder.build());
        Request build = builder.build();
        return chain.proceed(build);
    }
}
