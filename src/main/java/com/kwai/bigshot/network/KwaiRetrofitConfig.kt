/*
 * Configures the shared HTTP client with a fixed base URL, a disk cache under the app cache
 * directory and two interceptors, on top of the base configuration's builder.
 */
package com.kwai.bigshot.network

import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.network.BaseRetrofitConfig
import com.kwai.modules.network.RetrofitManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

class KwaiRetrofitConfig(val baseUrl: String) : BaseRetrofitConfig(RxSchedulers.computationScheduler()) {

    companion object {
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes.
         */
        private const val CACHE_SIZE: Long = 100 * 1024 * 1024
    }

    override fun buildBaseUrl(): String {
        return baseUrl
    }

    override fun createOkHttpClientBuilder(timeout: Int): OkHttpClient.Builder {
        val cookieLoader = super.createOkHttpClientBuilder(timeout)

        val cache = Cache(File(RetrofitManager.getInstance().context.cacheDir, "NetCache"), CACHE_SIZE)
        cookieLoader.cache(cache)
        // As an application interceptor it rewrites the request once, before the cache lookup.
        cookieLoader.addInterceptor(HeaderSignInterceptor())
        // As a network interceptor it sees only responses fetched from the network, so the headers
        // it rewrites are the ones the cache stores.
        cookieLoader.addNetworkInterceptor(RewriteCacheControlInterceptor())

        return cookieLoader
    }

}
