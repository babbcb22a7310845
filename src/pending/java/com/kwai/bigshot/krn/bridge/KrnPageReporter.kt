package com.kwai.bigshot.krn.bridge

import com.google.gson.JsonParser
import com.kuaishou.krn.context.KrnBundleInfo
import com.kuaishou.krn.listener.KrnRequestListener
import com.kuaishou.krn.stats.params.KrnLogCommonParams
import com.kwai.breakpad.CustomCrashInfo
import com.kwai.report.logging.ReportLogger

/**
 * Keeps the crash-info "krn" entry in step with the page lifecycle. It is set in onReady and
 * onStart and removed in onStop.
 */
class KrnPageReporter : KrnRequestListener {

    /**
     * Null until onBundleStart runs. Until then, onReady and onStart do nothing.
     */
    private var krnContext: KrnBundleInfo? = null

    override fun onBundleStart(krnContext: KrnBundleInfo) {
        super.onBundleStart(krnContext)
        this@KrnPageReporter.krnContext = krnContext
    }


    override fun onReady() {
        super.onReady()
        krnContext?.let {
            ReportLogger.logDebug("ReactNative", "onBundleLoadStart ${KrnLogCommonParams(it).toJson()}")
            // Stored as a JsonObject under "krn". The later onStart call overwrites this same key.
            val element = JsonParser().parse(KrnLogCommonParams(it).toJson())
            CustomCrashInfo.put("krn", element.asJsonObject)
        }

    }

    override fun onStart() {
        super.onStart()
        krnContext?.let {
            ReportLogger.logDebug("ReactNative", "onPageCreated ${KrnLogCommonParams(it).toJson()}")
            val element = JsonParser().parse(KrnLogCommonParams(it).toJson())
            CustomCrashInfo.put("krn", element.asJsonObject)
        }
    }


    override fun onStop() {
        ReportLogger.logDebug("ReactNative", "onPageDestroy ${KrnLogCommonParams(krnContext).toJson()}")
        // Drops the page info added in onReady or onStart.
        CustomCrashInfo.getInfoMap().remove("krn")
        super.onStop()
    }

    companion object
}
