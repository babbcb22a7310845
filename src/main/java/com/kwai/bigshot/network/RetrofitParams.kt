/*
 * Supplies the parameters the network layer attaches to every request: fixed headers plus a Cookie
 * header built from account tokens, a set of device and app query parameters, and a signature
 * added to the URL parameters. Cookie contents depend on an account provider being registered;
 * without one the Cookie header is left out. Signing failures are logged and swallowed, so the
 * request still goes out without the signature.
 */
package com.kwai.bigshot.network

import android.content.Context
import android.text.TextUtils
import com.kuaishou.android.security.KSecurity
import com.kwai.account.spi.UmengIdProvider
import com.kwai.account.spi.UserTokenProvider
import com.kwai.bigshot.channel.ChannelReader
import com.kwai.bigshot.network.signature.ClientSignatureUtils
import com.kwai.common.android.DisplayUtils
import com.kwai.common.android.NetworkUtils
import com.kwai.common.android.SystemUtils
import com.kwai.common.util.AppUtils2
import com.kwai.common.util.LanguageUtils
import com.kwai.component.serviceloader.ServiceLoaderFacade
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.modules.AppGlobals
import com.kwai.modules.network.RetrofitManager
import com.kwai.modules.network.retrofit.RetrofitConfig
import com.kwai.report.logging.ReportLogger
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

open class RetrofitParams : RetrofitConfig.Params {

    private var mChannel: String? = null

    /**
     * Starts from three fixed headers and adds Cookie only when processCookieMap produced entries.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = hashMapOf<String, String>()
        headers["User-Agent"] = "bigshot-android"
        headers["Accept-Language"] = "zh-cn"
        headers["Connection"] = "keep-alive"

        //加入Cookie参数
        val cookieMap = hashMapOf<String, String>()
        processCookieMap(cookieMap)
        val cookies = toCookieString(cookieMap)
        if (!TextUtils.isEmpty(cookies)) {
            headers["Cookie"] = cookies
        }

        return headers
    }

    override fun processBodyParams(bodyParams: MutableMap<String, String?>) {
    }

    private val context: Context
        get() = AppUtils2.getApp()

    /**
     * Caches the first non-null result. A null result is not stored, so the next read asks again,
     * and the !! then throws.
     */
    private val channel: String
        get() {
            if (mChannel == null) {
                mChannel = ServiceLoaderFacade.callService<String>("GET_CHANNEL_METHOD")
            }

            return mChannel!!
        }

    /**
     * Falls back to the raw input, or "" for null, if UTF-8 encoding is reported as unsupported.
     */
    private fun encode(encode: String?): String {
        try {
            return URLEncoder.encode(encode, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return encode ?: ""
        }

    }

    /**
     * Values may be null, because the map accepts nullable strings: for example "umid" when no
     * provider is registered. "lat", "lon" and "sig" are always sent empty.
     */
    override fun processUrlParams(urlParams: MutableMap<String, String?>) {
        with(urlParams) {
            put("app", "vni")
            put("ve", encode(SystemUtils.getVersionName(context)))
            put("fr", "android")
            put("md", SystemUtils.getModel())
            put("os", SystemUtils.getReleaseVersion())
            put("oc", SystemUtils.getManufacturer())
            put("isp", NetworkUtils.getOperatorName(context))
            put("lat", "")
            put("lon", "")
            put("lan", LanguageUtils.getLanguage())
            put("cc", encode(Locale.getDefault().country))
            put("did", DeviceIDUtil.getDeviceId(context))
            put("mi", SystemUtils.getDeviceId2(context))
            put("nt", NetworkUtils.getNetworkGeneration(context))
            // Width and height are joined with "*", for example "1080*1920".
            put("sr", DisplayUtils.getScreenWidth().toString() + "*" + DisplayUtils.getScreenHeight().toString())
            put("sig", "")
            put("ch", ChannelReader.getChannel(context))
            put("umid", ServiceLoaderFacade.getService(UmengIdProvider::class.java)?.umengId)
            put("egid", AppGlobals.getAppName())
            put("wifi", NetworkUtils.getWifiSsid(context))
            put("country", "ch")

            // Stays empty unless KSecurity is initialized and the call succeeds; any exception is
            // printed and ignored.
            var od = ""
            try {
                if (KSecurity.isInitialize()) {
                    od = KSecurity.getOAID()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            put("od", od)
        }
    }

    /**
     * Does nothing when the init config yields no signature object. Otherwise the returned pair's
     * first element becomes a URL parameter name and its second the value.
     */
    override fun processSignature(request: Request, urlParams: MutableMap<String, String?>, bodyParams: MutableMap<String, String?>, tokenSalt: String?) {
        val signature = RetrofitManager.getInstance().initConfig.createRetrofitConfigSignature()
        if (signature != null) {
            try {
                val result = ClientSignatureUtils.processStreamingPostSignature(
                    signature,
                    request,
                    urlParams as Map<String, String>,
                    bodyParams as Map<String, String>,
                    tokenSalt
                )

                result?.let {
                    // A null element makes !! throw, and that exception is caught below like any
                    // signing failure.
                    urlParams[it.first!!] = it.second!!
                }
            } catch (e: Exception) {
                ReportLogger.logVerbose("RetrofitParams", "processSignature: $e")
            }

        }
    }

    /**
     * Open so subclasses can change the cookie set. With a provider present it writes five
     * entries, and missing token values become "".
     */
    open fun processCookieMap(cookies: MutableMap<String, String>) {
        val userTokenProvider = ServiceLoaderFacade.getService(UserTokenProvider::class.java)
        userTokenProvider?.let {
            //如果有账号模块
            val tokenKey = AppGlobals.getChannel() + ".api_st"

            cookies["passToken"] = it.getPassToken() ?: ""
            cookies["userId"] = it.getUserId() ?: ""
            cookies[tokenKey] = it.getToken() ?: ""
            cookies["kpn"] = AppGlobals.getChannel()
            cookies["kpf"] = "ANDROID"
        }
    }

    /**
     * Joins entries as key=value separated by ';', for example "a=1;b=2". Order follows HashMap
     * iteration, and keys and values are not escaped.
     */
    fun toCookieString(cookieMap: Map<String, String>?): String {
        if (cookieMap == null || cookieMap.isEmpty()) {
            return ""
        }

        val sbCookie = StringBuilder()
        for ((key, value) in cookieMap) {
            sbCookie.append(key).append('=').append(value).append(';')
        }

        // Drops the trailing ';'. This is safe because the empty map already returned.
        sbCookie.deleteCharAt(sbCookie.length - 1)
        return sbCookie.toString()
    }

    @Throws(IOException::class)
    protected fun isStreamingPostRequest(request: Request): Boolean {
        val method = request.method()
        val body = request.body()

        return !"GET".equals(method, ignoreCase = true) && !(body is MultipartBody || body is FormBody || body == null
                || body.contentLength() == 0L)
    }
}
