/*
 * Supplies the pay gateway's Retrofit settings: a user agent carrying the app version name, a host
 * check, an empty cookie list, and a pay-URI hook that only logs.
 */
package com.kwai.bigshot.init

import android.content.Context
import android.net.Uri

import com.kwai.report.logging.ReportLogger
import com.drarotro.utils.DeviceUtils
import com.velbeno.gateway.pay.api.PayRetrofitInitConfig
import okhttp3.HttpUrl

class PayRetrofitConfigImpl : PayRetrofitInitConfig {
    override fun getUserAgent(): String = " Vni/" + DeviceUtils.getVersionName()

    override fun isKwaiUrl(url: String): Boolean {
        ReportLogger.logInfo("PayInitModule@vip", "isKwaiUrl->$url")
        // A URL that cannot be parsed returns false. "a.example" matches by its suffix, while a
        // host of "notexample" does not, because the suffix includes the dot.
        val host = HttpUrl.parse(url)?.host() ?: return false
        return host == "example" || host.endsWith(".example")
    }

    override fun getExtraCookieList(): MutableList<String> {
        // Each call returns a new empty mutable list.
        return ArrayList()
    }

    override fun processGatewayPayUri(context: Context, uri: Uri?) {
        ReportLogger.logInfo("PayInitModule@vip", "processGatewayPayUri->$uri")
    }
}
