/*
 * Sets the global debug flag and context, initializes toasts and modules, and records version
 * codes and names when the installed version is newer than the stored one.
 */
package com.kwai.modules.middleware

import android.app.Application
import android.content.Context
import com.kwai.common.android.SystemUtils
import com.kwai.modules.AppGlobals
import com.kwai.modules.middleware.startup.ModuleInitializer
import com.kwai.modules.middleware.config.VersionConfig
import com.kwai.modules.toast.Toaster

class AppInitializer {

    /**
     * Only the debug flag is stored, and baseContext is unused. Call this before init, since init
     * reads the flag for Toaster and ModuleInitializer.
     */
    fun setDebugMode(baseContext: Context, isDebug: Boolean) {
        AppGlobals.setDebug(isDebug)
    }

    fun init(application: Application) {
        AppGlobals.setGlobalContext(application)
        Toaster.setDebugEnabled(AppGlobals.isDebug())

        ModuleInitializer.init(application, AppGlobals.isDebug())

        checkVersionUpgrade(application)
    }


    /**
     * 版本检查升级
     *
     * @param context Context
     */
    private fun checkVersionUpgrade(context: Context) {
        try {
            val lastAppVerCode = VersionConfig.getAppVersionCode(0)
            val lastAppVerName = VersionConfig.getAppVersionName()
            val currentAppVerCode = SystemUtils.getVersionCode(context)
            // For example, a stored code of 0 (the default) and an installed code of 105 saves 105
            // as current and 0 as last. Equal or lower codes leave storage unchanged.
            if (currentAppVerCode > lastAppVerCode) {
                VersionConfig.setAppVersionCode(currentAppVerCode)
                VersionConfig.setLastAppVersionCode(lastAppVerCode)
                VersionConfig.setAppVersionName(SystemUtils.getVersionName(context))
                VersionConfig.setLastAppVersionName(lastAppVerName)
            }
        } catch (e: Exception) {
            // Failures are printed and swallowed unless debug mode is on, in which case they are
            // rethrown.
            e.printStackTrace()
            if (AppGlobals.isDebug()) {
                throw e
            }
        }
    }
}
