/*
 * OkHttp interceptor that redirects requests using the route that the shared RouterHolder.router
 * returns for the route type given at construction. A valid route can swap the host, put extra
 * path segments carried in the host string in front of the path, and turn https into http. The
 * request is rebuilt only if something changed. With no router or no valid route it passes through
 * untouched.
 */
package com.kwai.modules.network.retrofit.interceptor;

import android.text.TextUtils;

import com.kwai.modules.network.retrofit.router.Router;
import com.kwai.modules.network.retrofit.router.RouterHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求走IDC
 */
public class IdcInterceptor implements Interceptor {

    /**
     * Passed unchanged to getRoute on every request.
     */
    int routeType;

    public IdcInterceptor(int routeType) {
        this.routeType = routeType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Router.RouteConfig routeConfig =
                RouterHolder.router == null ? null : RouterHolder.router.getRoute(routeType);
        if (routeConfig != null && routeConfig.isValid()) {
            HttpUrl oldUrl = request.url();

            boolean urlChanged = false;
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            if (!TextUtils.isEmpty(routeConfig.host)) {
                // host 带路径前缀
                if (routeConfig.host.contains("/")) {
                    // The first piece is the host and the rest are path segments placed in front
                    // of the old path.
                    String[] hostUri = routeConfig.host.split("/");
                    urlBuilder.host(hostUri[0]);

                    List<String> newPathSegment = new ArrayList<>();
                    for (int i = 1; i < hostUri.length; i++) {
                        newPathSegment.add(hostUri[i]);
                    }
                    newPathSegment.addAll(oldUrl.pathSegments());

                    // Example: route host "h/p1/p2" and old path /a/b give segments [p1, p2, a,
                    // b]. Indices 0 and 1 are overwritten with p1 and p2, then a and b are
                    // appended, giving /p1/p2/a/b.
                    int oldUrlSegmentSize = oldUrl.pathSize();
                    for (int i = 0; i < oldUrlSegmentSize; i++) {
                        urlBuilder.setPathSegment(i, newPathSegment.get(i));
                    }

                    for (int j = oldUrlSegmentSize; j < newPathSegment.size(); j++) {
                        urlBuilder.addPathSegment(newPathSegment.get(j));
                    }

                } else {
                    // 仅 host
                    urlBuilder.host(routeConfig.host);
                }
                urlChanged = true;
            }

            // Only https URLs are changed; an http URL with forceHttp set does not count as a
            // change.
            if (routeConfig.forceHttp && "https".equalsIgnoreCase(oldUrl.scheme())) {
                urlBuilder.scheme("http");
                urlChanged = true;
            }

            // Building only on change leaves the original request object in place when the route
            // alters nothing.
            if (urlChanged) {
                HttpUrl newUrl = urlBuilder.build();
                request = request
                        .newBuilder()
                        .url(newUrl)
                        .build();
            }
        }

        return chain.proceed(request);
    }
}
