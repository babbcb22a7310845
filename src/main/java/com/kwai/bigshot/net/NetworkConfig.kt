package com.kwai.bigshot.net

import android.content.Context

import com.kwai.bigshot.ApiType
import com.kwai.modules.AppGlobals

object NetworkConfig {

    /**
     * Must end in "/", since "api/v1/" is appended directly.
     */
    private const val DEFAULT_HOST = "https://online.example/"

    private val preferences =
        AppGlobals.getGlobalContext().getSharedPreferences("network", Context.MODE_PRIVATE)

    fun getApiBaseUrl() = "${preferences.getString("server_host", DEFAULT_HOST)!!}api/v1/"

    fun setServerHost(serverHost: String) {
        // apply() writes to disk asynchronously, but the next read in this process already sees
        // the new value.
        preferences.edit().putString("server_host", serverHost).apply()
    }

    /**
     * Matched by prefix on the full base URL.
     */
    fun getApiType() = getApiBaseUrl().let {
        when {
            // The default host lands here. Any unrecognised host also falls back to ONLINE.
            it.startsWith("https://online.example/") -> ApiType.ONLINE
            it.startsWith("https://beta.example/") -> ApiType.BETA
            it.startsWith("https://sandbox.example/") -> ApiType.SANDBOX
            it.startsWith("https://staging.example/") -> ApiType.STAGING
            else -> ApiType.ONLINE
        }
    }

    // --- added for H6: the log server (update check) has a host setting of its own, so runs and tests can point it at the local stand-in ---
    private const val DEFAULT_LOG_HOST = "https://log.example/"

    /**
     * Must end in "/", since "log-server/api/v1/" is appended directly.
     */
    fun getLogHost() = preferences.getString("log_host", DEFAULT_LOG_HOST)!!

    fun setLogHost(logHost: String) {
        preferences.edit().putString("log_host", logHost).apply()
    }

    /**
     * Host (and port) of KRN's startup API (KrnHostDelegate.getHost); given with a scheme
     * ("http://127.0.0.1:8080") it is the API's base as it is.
     */
    fun getKrnHost() = preferences.getString("krn_host", DEFAULT_KRN_HOST)!!

    fun setKrnHost(krnHost: String) {
        preferences.edit().putString("krn_host", krnHost).apply()
    }

    private const val DEFAULT_KRN_HOST = "api.example"
}
