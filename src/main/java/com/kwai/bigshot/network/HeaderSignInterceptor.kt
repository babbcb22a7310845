/*
 * Moves signature values out of the query string into request headers before the request continues
 * down the chain. Each query parameter whose name contains "clientSign" becomes a header and is
 * removed from the URL. All other parameters and the existing headers pass through unchanged.
 */
package com.kwai.bigshot.network

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HeaderSignInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()

        val requestBuilder = oldRequest.headers().newBuilder()
        val urlBuilder = oldRequest.url().newBuilder()

        val names = oldRequest.url().queryParameterNames()
        if (names.isNotEmpty()) {
            for (paramName in oldRequest.url().queryParameterNames()) {
                if (paramName.contains("clientSign")) {
                    // Only a leading "__" is stripped: "?__clientSign=abc" yields header
                    // "clientSign: abc", and that parameter disappears from the URL.
                    val key = paramName.removePrefix("__")
                    // A parameter given without a value produces a header with an empty value.
                    val value = oldRequest.url().queryParameter(paramName) ?: ""

                    requestBuilder.add(key, value)

                    urlBuilder.removeAllEncodedQueryParameters(paramName)
                }
            }
        }

        return chain.proceed(
            oldRequest.newBuilder()
                .url(urlBuilder.build())
                .headers(requestBuilder.build())
                .build()
        )
    }
}
