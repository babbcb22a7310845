/*
 * Adds a set of common query parameters to every outgoing request. The values come from
 * KrnManager's common params plus live values for the API level, network type and location. When
 * KrnManager has no common params, the request goes on with its URL unchanged.
 */
package com.kwai.bigshot.krn.bridge

import android.os.Build
import com.kuaishou.krn.KrnManager
import com.kwai.modules.log.LogFacade
import com.drarotro.videostudio.util.LocationHelper
import com.drarotro.utils.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Response

class KrnQueryParamInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.url().newBuilder()
        val krnManager = KrnManager.get()
        val appInfo = krnManager.commonParams
        if (appInfo != null) {
            // Values are added as already encoded, and a null value adds the name with no value,
            // for example a missing latitude gives "lat" alone.
            builder
                .addEncodedQueryParameter("kpn", appInfo.token)
                .addEncodedQueryParameter("kpf", appInfo.productFlavor)
                .addEncodedQueryParameter("appver", appInfo.appVersion)
                .addEncodedQueryParameter("ud", appInfo.userId)
                .addEncodedQueryParameter("c", appInfo.channel)
                .addEncodedQueryParameter("did", appInfo.deviceId)
                .addEncodedQueryParameter("darkMode", appInfo.isDarkMode.toString())
                .addEncodedQueryParameter("egid", appInfo.appName)
                .addEncodedQueryParameter("language", appInfo.language)
                .addEncodedQueryParameter("androidApiLevel", Build.VERSION.SDK_INT.toString())
                .addEncodedQueryParameter("net", DeviceUtils.getNetworkType(null))
                .addEncodedQueryParameter("lat", LocationHelper.latitude)
                .addEncodedQueryParameter("lon", LocationHelper.longitude)
            LogFacade.i("ReactNative KrnVniHttpInterceptor did:%s ver:%s", appInfo.deviceId, appInfo.appVersion)
        }
        // The new URL is set on a copy of the original request, so the method, headers and body
        // stay the same.
        return chain.proceed(request.newBuilder().url(builder.build()).build())
    }
}
