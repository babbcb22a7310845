/*
 * Stops outgoing POST requests when no user token is stored under key_user_header, and passes
 * every other request through unchanged.
 */
package com.drarotro.http;

import com.drarotro.application.VniApplication;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    String authPath = "authenticate";
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = (String) PrefsUtils.getValue(VniApplication.instance, "key_user_header", "");

        Request request = chain.request();
        // Requests to the video view and share paths skip the token check whatever their method.
        if(request.url().toString().contains("setpoint/view_video")
                || request.url().toString().contains("setpoint/share_video")) {
            return chain.proceed(request);
        }

        if ("POST".equals(request.method()) && !request.url().toString().contains(authPath)) {
            //拦截 POST 请求，判断 token
            if(StringUtils.isEmpty(token)){
                // Thrown before chain.proceed, so the request is never sent; ExceptionHandle keeps
                // code 1007 and an empty message.
                throw new ExceptionHandle.ServerException("1007", "");
            }
        }

        return chain.proceed(request);

    }
}
