/*
 * Answers device and network queries from JavaScript under the module name "Device", each through
 * one callback invocation. Most methods return a fixed value or the result of one lookup.
 * getCookie and getClientSign share one RetrofitParams instance to build cookie and parameter
 * sets, and getClientSign signs its parameters and returns them as JSON built with Gson.
 */
package com.kwai.bigshot.krn.module

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.kuaishou.krn.base.KrnBridge
import com.kwai.bigshot.net.NetworkConfig
import com.kwai.bigshot.network.RetrofitParams
import com.kwai.bigshot.network.signature.ClientSignatureUtils
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.drarotro.utils.AppPrefs
import okhttp3.Request

class DeviceModule(private val reactContext: ReactApplicationContext) : KrnBridge(reactContext) {
    /**
     * One instance is created per module and reused by getCookie and getClientSign on every call
     * from JavaScript.
     */
    private val retrofitParams = RetrofitParams()

    companion object {
        private const val TAG = "DeviceModule"
        private const val ENV_TEST = 0
        private const val ENV_PRE_ONLINE = 1
        private const val ENV_ONLINE = 2
    }

    @ReactMethod
    fun getPlatform(callback: Callback) {
        callback.invoke("Android")
    }

    @ReactMethod
    fun getAppVersionName(callback: Callback) {
        callback.invoke("2.4.0.32.32")
    }

    @ReactMethod
    fun getDeviceId(callback: Callback) {
        callback.invoke(DeviceIDUtil.getDeviceId(reactContext.applicationContext))
    }

    @ReactMethod
    fun getEnv(callback: Callback) {
        // Always reports ENV_ONLINE, which is 2, regardless of build.
        callback.invoke(ENV_ONLINE)
    }

    @ReactMethod
    fun getCookie(callback: Callback) {
        // The map starts empty; processCookieMap fills it and toCookieString joins it into one
        // cookie string.
        val cookieParams = HashMap<String, String>()
        retrofitParams.processCookieMap(cookieParams)
        callback.invoke(retrofitParams.toCookieString(cookieParams))
    }

    @ReactMethod
    fun getClientSign(httpMethod: String, params: ReadableMap, callback: Callback) {
        // Only the API base URL and the method go into the request; the parameters reach the
        // signer separately through postFormParams.
        val url = NetworkConfig.getApiBaseUrl()
        // 按照httpMethod转为OkHttp的Request
        val request = Request.Builder()
            .url(url)
            .method(httpMethod, null)
            .build()

        // Each key and value from JavaScript is cast to String, so the map holds only strings
        // until processUrlParams adds or changes entries.
        val readableMap = params.toHashMap()
        val urlParams = readableMap.mapKeys {
            it.key as String
        }.mapValues {
            it.value as String
        }.toMutableMap<String, String?>()
        retrofitParams.processUrlParams(urlParams)
        // 仅保留字符串类型的参数参与签名
        val postFormParams = urlParams.filter {
            it.value is String
        }.mapValues {
            it.value as String
        }.toMutableMap()


        // When a pair comes back with a non-null second value, that value is added under the first
        // as its key. For example, {"a":"1"} is returned as JSON holding a, whatever
        // processUrlParams added, and that signature entry.
        val sign = ClientSignatureUtils.processSignature(request, postFormParams, HashMap())
        if (sign != null) {
            sign.second?.let { postFormParams[sign.first] = it }
        }
        callback.invoke(Gson().toJson(postFormParams))
    }

    @ReactMethod
    fun get4GAutoPlay(callback: Callback) {
        callback.invoke(AppPrefs.isAutoPlay4g(reactContext))
    }

    override fun getName(): String {
        return "Device"
    }
}
