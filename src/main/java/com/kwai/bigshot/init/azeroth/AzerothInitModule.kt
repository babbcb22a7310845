/*
 * Startup module whose onCreate initializes Azeroth with AzerothConfigProvider, then the hardware
 * config manager, the VOD player config and the prefetcher, the last two bound to the module's
 * application.
 */
package com.kwai.bigshot.init.azeroth

import com.kwai.bigshot.init.InitModule
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.modules.log.LogFacade
import com.kwai.video.clipkit.hardware.HardwareConfigManager
import com.kwai.video.ksvodplayerkit.KSVodPlayerInitConfig
import com.kwai.video.ksvodplayerkit.prefetcher.KSPrefetcher

class AzerothInitModule : InitModule() {
    override fun onCreate() {
        LogFacade.w("AzerothInitModule init")
        // 初始化Azeroth
        Azeroth.get().init(AzerothConfigProvider())
        HardwareConfigManager.getInstance().init()
        KSVodPlayerInitConfig.init(application)
        KSPrefetcher.getInstance().init(application)
    }
}
