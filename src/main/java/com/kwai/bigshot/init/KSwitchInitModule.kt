/*
 * Logs its creation at error level on create. The companion only holds the SWITCH_SP_NAME
 * constant.
 */
package com.kwai.bigshot.init

import com.kwai.modules.log.LogFacade

class KSwitchInitModule : InitModule() {
    companion object {
        const val SWITCH_SP_NAME = "vni.kswitch"
    }

    override fun onCreate() {
        super.onCreate()
        LogFacade.e("KSwitchInitModule onCreate ... ")
    }
}
