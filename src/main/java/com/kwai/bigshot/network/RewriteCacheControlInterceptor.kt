package com.kwai.bigshot.network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RewriteCacheControlInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        //这里缓存的Cache-Control为 @Headers("Cache-Control:max-age=600")之类设置的
        //如果没有设置 @Headers("Cache-Control:max-age=600")，这里一直为返回空""
        val cacheControl = chain.request().cacheControl().toString()

        // The request's own value is not copied, so a request with max-age=600 still gets a
        // response with max-age=1800.
        return (if (cacheControl.length > 0) originalResponse.newBuilder()
            .header(
                "Cache-Control",
                CACHE_CONTROL_NETWORK
            )
            .removeHeader("Pragma")
            .build() else originalResponse.newBuilder()
            .removeHeader("Pragma")
            .build())
    }

    companion object {

        /**
         * 60 * 30 = 1800 seconds.
         */
        private const val CACHE_STALE_SEC = (60 * 30 /*30 min*/).toLong()

        const val CACHE_CONTROL_NETWORK = "public, max-age=$CACHE_STALE_SEC"
    }
}
