/*
 * Keeps process-wide settings in one singleton: the application Context, a debug flag, app name,
 * channel and token. Each value is written by its setter and read by the matching getter. The
 * @JvmStatic getters and setters let Java code call them as static methods. Nothing here is
 * synchronized, so values are meant to be set during startup before other code reads them.
 */
package com.kwai.modules

import android.content.Context

object AppGlobals {
    // UninitializedPropertyAccessException: lateinit property globalContext has not been initialized
    private lateinit var globalContext: Context
    private var isDebug: Boolean = false
    /**
     * The three strings start empty and stay empty until their setters run.
     */
    private var appName: String = ""
    private var channel: String = ""
    private var token: String = ""

    @JvmStatic fun getGlobalContext(): Context = globalContext
    @JvmStatic fun setGlobalContext(context: Context) { globalContext = context }
    @JvmStatic fun isDebug(): Boolean = isDebug
    @JvmStatic fun setDebug(debug: Boolean) { isDebug = debug }
    @JvmStatic fun getAppName(): String = appName
    @JvmStatic fun setAppName(name: String) { appName = name }
    @JvmStatic fun getChannel(): String = channel
    @JvmStatic fun setChannel(value: String) { channel = value }
    @JvmStatic fun getToken(): String = token
    @JvmStatic fun setToken(value: String) { token = value }
}
