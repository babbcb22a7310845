/*
 * Wraps one private SharedPreferences file holding splash state: the cached splash JSON, the last
 * show time, an internal version name, and whether phone state was requested. SingletonHolder
 * creates the single instance on the first getInstance call, taking the global context at that
 * moment. Writes use apply, so they reach disk asynchronously but are readable from this prefs
 * object at once.
 */
package com.kwai.bigshot.launch

import android.content.Context
import android.content.SharedPreferences
import com.kwai.modules.AppGlobals

class SplashPreferences private constructor() {

    private val prefs: SharedPreferences = AppGlobals.getGlobalContext().getSharedPreferences(KEY_SPLASH, Context.MODE_PRIVATE)

    fun getSplashData(): String? {
        return prefs.getString(KEY_SPLASH_DATA, null)
    }

    fun setSplashData(splashData: String) {
        prefs.edit().putString(KEY_SPLASH_DATA, splashData).apply()
    }

    /**
     * Reads 0 when nothing is stored. SplashHelper then measures the interval from 0.
     */
    var lastShowTime: Long
        get() = prefs.getLong(KEY_SPLASH_LAST_SHOW_TIME, 0)
        set(splashLastShowTime) {
            prefs.edit().putLong(KEY_SPLASH_LAST_SHOW_TIME, splashLastShowTime).apply()
        }

    /**
     * A missing entry reads as an empty string, never null.
     */
    var internalVersionName: String
        get() = prefs.getString(KEY_INTERNAL_VERSION_NAME, "") ?: ""
        set(version) {
            prefs.edit().putString(KEY_INTERNAL_VERSION_NAME, version).apply()
        }

    fun setPhoneStateRequested(flag: Boolean) {
        prefs.edit()
            .putBoolean(SPLASH_PHONE_STATE_HAS_REQUEST, flag)
            .apply()
    }

    fun hasRequestedPhoneState(): Boolean {
        return prefs.getBoolean(SPLASH_PHONE_STATE_HAS_REQUEST, false)
    }

    /**
     * The JVM's class initialisation of the holder makes the lazy creation happen once, even with
     * concurrent callers.
     */
    private object SingletonHolder {
        val instance = SplashPreferences()
    }

    companion object {
        private val KEY_SPLASH = "splash"
        private val KEY_SPLASH_DATA = "splash_data"
        private val SPLASH_PHONE_STATE_HAS_REQUEST = "splash_phone_state_has_request"
        private val KEY_SPLASH_LAST_SHOW_TIME = "splash_last_show_time"
        private val KEY_INTERNAL_VERSION_NAME = "internal_splash_version_name"

        fun getInstance(): SplashPreferences {
            return SingletonHolder.instance
        }
    }
}
