/*
 * Loads the stored install version code into a companion field, which getInstallVersion returns.
 * On a first run it stores 1 or 32, depending on hasSentKsAdEffect.
 */
package com.kwai.bigshot.init

import com.kwai.bigshot.prefs.AppPreferences

class InstallVCModule : InitModule() {
    companion object {
        private var installVersion = 0
        fun getInstallVersion(): Int {
            return installVersion
        }
    }

    override fun onCreate() {
        super.onCreate()
        val preference = AppPreferences.getInstance()
        installVersion = preference.installVersionCode
        // no install version stored yet: record 1 or 32 depending on the stored flag
        if (installVersion == 0) {
            if (AppPreferences.getInstance().hasSentKsAdEffect()) {
                AppPreferences.getInstance().setInstallVersionCode(1)
            } else {
                AppPreferences.getInstance().setInstallVersionCode(32)
            }
        }
    }
}
