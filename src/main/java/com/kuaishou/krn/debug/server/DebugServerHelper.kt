/*
 * Reads and writes the packager debug server host kept in PackagerConnectionSettings, and reports
 * the default host as an empty string so callers can tell a custom host from the default.
 */
package com.kuaishou.krn.debug.server

import android.content.Context
import com.facebook.react.modules.systeminfo.AndroidInfoHelpers
import com.facebook.react.packagerconnection.PackagerConnectionSettings

class DebugServerHelper(private val mContext: Context) {

    private val helper = PackagerConnectionSettings(mContext)

    // An empty string means the stored server is the default host
    fun getDebugServer(): String {
        return helper.debugServerHost.let {
            if (it == AndroidInfoHelpers.getServerHost(mContext)) "" else it
        }
    }

    fun setDebugServer(debugServer: String) {
        // The value goes straight to the settings, and an empty string is not mapped back to the
        // default host here.
        helper.debugServerHost = debugServer
    }
}
