/*
 * Keeps one process-wide holder that builds a Retrofit instance once and hands out service proxies
 * keyed by interface class. The base URL is fetched through a service-loader call when the holder
 * is constructed, so the first get() triggers that lookup and builds the HTTP stack.
 */
package com.kwai.bigshot.network

import com.kwai.common.util.SingletonHolder
import com.kwai.component.serviceloader.ServiceLoaderFacade
import com.kwai.modules.network.RetrofitManager
import retrofit2.Retrofit

class ApiServiceHolder {

    /**
     * Caches one proxy per interface, so later lookups for the same class reuse the first proxy
     * created.
     */
    private val mServices = hashMapOf<Class<*>, Any?>()

    /**
     * The !! throws if the host service returns null, so the holder cannot be built without a base
     * URL.
     */
    private val mRetrofit: Retrofit = RetrofitManager.buildRetrofit(
        KwaiRetrofitConfig(
            ServiceLoaderFacade.callService<String>("service_host_method")!!
        )
    )

    companion object {
        private val gInstance: SingletonHolder<ApiServiceHolder> = object : SingletonHolder<ApiServiceHolder>() {
            override fun create(): ApiServiceHolder {
                return ApiServiceHolder()
            }
        }

        fun get(): ApiServiceHolder {
            return gInstance.get()
        }
    }

    operator fun <T> get(service: Class<T>): T {
        var serviceProxy = mServices[service]
        if (serviceProxy == null) {
            serviceProxy = mRetrofit.create(service)
            mServices[service] = serviceProxy
        }

        // The cast is unchecked, but each entry was created from the same class key, so it matches
        // T.
        return serviceProxy as T
    }
}
