/*
 * Configures and starts the performance and crash monitoring SDK when this init module is created.
 * The builder reads the app token from AppGlobals, values from DeviceUtils and ChannelReader, and
 * the log host from NetworkConfig. It turns on debug mode, switch stats, logging, upload and Kanas
 * reporting, then passes the built config to the DefaultInitilizer singleton.
 */
package com.kwai.bigshot.init

import com.kwai.bigshot.channel.ChannelReader
import com.kwai.bigshot.net.NetworkConfig
import com.kwai.modules.AppGlobals
import com.drarotro.utils.DeviceUtils
import kuaishou.perf.core.SampleRatioProvider
import kuaishou.perf.sdk.DefaultInitilizer
import kuaishou.perf.sdk.MonitorConfig
import kuaishou.perf.sdk.crash.CrashListener
import kuaishou.perf.util.tool.PerfLog

class PerfCrashInitModule : InitModule() {

    override fun onCreate() {
        super.onCreate()
        initPerfCrashInit()
    }

    private fun initPerfCrashInit() {
        // PerfLog output follows the module's debug flag and is set before the SDK is initialised.
        PerfLog.enabled = isDebug
        // appId reads the token that ProductConfigInitModule stores, so that module has to run
        // first for the value to be set; the crash listener ignores both of its arguments.
        val builder = MonitorConfig.Builder()
                .application(application)
                .appId(AppGlobals.getToken())
                .sessionId("vni.api")
                .appVersion(DeviceUtils.getVersionName())
                .channel(DeviceUtils.getDeviceId(mApplication))
                .processName(ChannelReader.getChannel(mApplication))
                .enableDebugMode()
                .enableSwitchStat()
                .enableLogger()
                .enableUpload()
                .enableKanas()
                .ratioProvider(PerfSampleRate())
                .switchRatio(1f)
                .crashListener(CrashListener { _, _ -> })
                .uploadHost(NetworkConfig.getLogHost())
        val config = builder.build()
        DefaultInitilizer.getInstance().init(config)
    }

    /**
     * Returns a fixed ratio of 1f on every call, the same value passed to switchRatio.
     */
    class PerfSampleRate : SampleRatioProvider{
         override fun getRatio(): Float {
            return 1f
        }
    }


}
