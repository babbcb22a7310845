/*
 * Supplies the common parameters that the Azeroth middleware reads, by subclassing
 * BaseCommonParams; AzerothConfigProvider returns a new instance from getCommonParams. The device
 * ID, channel and shared preferences are all resolved through the one application returned by
 * getApplication. Account values are read from AccountManager on every call, so they follow login
 * and logout without being cached here.
 */
package com.kwai.bigshot.init.azeroth

import android.app.Application
import android.content.SharedPreferences
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.channel.ChannelReader
import com.kwai.middleware.azeroth.configs.BaseCommonParams
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.modules.AppGlobals
import com.drarotro.application.VniApplication

class AzerothConfig : BaseCommonParams() {
    /**
     * Every other method that needs a Context goes through here, so they all share the
     * VniApplication singleton.
     */
    override fun getApplication(): Application {
        return VniApplication.getInstance()
    }

    override fun getProductName(): String {
        return "vni"
    }

    override fun getDeviceId(): String? {
        return DeviceIDUtil.getDeviceId(getApplication())
    }

    override fun getAppName(): String? {
        return AppGlobals.getAppName()
    }

    override fun getChannel(): String? {
        return ChannelReader.getChannel(getApplication())
    }

    override fun getUserId(): String? {
        return AccountManager.getInstance().getUserId()
    }

    override fun getServiceId(): String {
        return "vni.api"
    }

    override fun getServiceToken(): String? {
        return AccountManager.getInstance().getToken()
    }

    override fun getPassSecurity(): String? {
        return AccountManager.getInstance().getPassSecurity()
    }

    override fun isLogin(): Boolean {
        return AccountManager.getInstance().isLogin()
    }

    /**
     * The values from here down are fixed: the test environment and debug flags are always false,
     * location is always 0.0, 0.0, and privacy consent is always reported as given.
     */
    override fun isTestEnv(): Boolean {
        return false
    }

    override fun isDebugMode(): Boolean {
        return false
    }

    override fun getLatitude(): Double {
        return 0.0
    }

    override fun getLongitude(): Double {
        return 0.0
    }

    override fun isPrivacyAgreed(): Boolean {
        return true
    }

    override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences {
        return getApplication().getSharedPreferences(name, mode)
    }

}
