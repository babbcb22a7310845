/*
 * Answers the KRN framework's questions about the host app by reading each value fresh from
 * app-wide sources on every call. Nothing is cached, so results follow the current account,
 * locale, channel and clock.
 */
package com.kwai.bigshot.krn.bridge

import android.app.Application
import com.kuaishou.android.security.KSecurity
import com.kuaishou.krn.config.BaseAppInfo
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.channel.ChannelReader
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.modules.AppGlobals
import java.util.Calendar
import java.util.Locale

class KrnHostConfig constructor(private val application: Application) : BaseAppInfo() {
    override fun getApplication(): Application {
        return application
    }

    override fun getToken(): String {
        return AppGlobals.getToken()
    }

    override fun getDeviceId(): String {
        return DeviceIDUtil.getDeviceId(application)
    }

    override fun getAppName(): String {
        return AppGlobals.getAppName()
    }

    override fun getChannel(): String {
        return ChannelReader.getChannel(application)
    }

    override fun getUserId(): String {
        // A missing user id from the account delegate becomes an empty string, so the non-null
        // return type holds.
        return AccountManager.getDelegate().getUserId() ?: ""
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun getLanguage(): String {
        return Locale.getDefault().language
    }

    override fun isDarkMode(): Boolean {
        // Hours before 6 and after 18 count as night
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The boundary hours stay light: at 6:00 or 18:59 the hour is 6 or 18, so this returns
        // false, while 19:00 returns true.
        return hour < 6 || hour > 18
    }

    override fun getOaid(): String {
        // The OAID is read only after KSecurity reports it is initialised; an uninitialised state
        // or a thrown exception both give an empty string.
        if (KSecurity.isInitialize()) {
            try {
                return KSecurity.getOAID()
            } catch (e: Exception) {
            }
        }
        return ""
    }

    override fun isTestChannel(): Boolean {
        return ChannelReader.getChannel(application).contains(Regex("test|debug", RegexOption.IGNORE_CASE))
    }
}
