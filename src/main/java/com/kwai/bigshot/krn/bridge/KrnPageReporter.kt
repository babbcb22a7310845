/*
 * Keeps the current KRN page's bundle details in the crash info while the page is live.
 * onBundleInfo stores the bundle info, then onReady and onStart turn it into JSON through
 * BaseReport and put it under the "krn" key. onStop removes that key, so crash info recorded
 * between start and stop carries the page's bundle details.
 */
package com.kwai.bigshot.krn.bridge

import com.google.gson.JsonParser
import com.kuaishou.krn.context.KrnBundleInfo
import com.kuaishou.krn.listener.KrnRequestListener
import com.kuaishou.krn.stats.BaseReport
import com.kwai.breakpad.CustomCrashInfo
import com.kwai.report.logging.ReportLogger

class KrnPageReporter : KrnRequestListener {

    /**
     * Null until onBundleInfo runs. Until then, onReady and onStart do nothing.
     */
    private var krnContext: KrnBundleInfo? = null

    override fun onBundleInfo(krnContext: KrnBundleInfo) {
        super.onBundleInfo(krnContext)
        // The name is qualified because the parameter hides the field of the same name.
        this@KrnPageReporter.krnContext = krnContext
    }


    override fun onReady() {
        super.onReady()
        krnContext?.let {
            ReportLogger.logDebug("ReactNative", "onBundleLoadStart ${BaseReport(it).toJson()}")
            val element = JsonParser().parse(BaseReport(it).toJson())
            CustomCrashInfo.put("krn", element.asJsonObject)
        }

    }

    override fun onStart() {
        super.onStart()
        krnContext?.let {
            ReportLogger.logDebug("ReactNative", "onPageCreated ${BaseReport(it).toJson()}")
            val element = JsonParser().parse(BaseReport(it).toJson())
            CustomCrashInfo.put("krn", element.asJsonObject)
        }
    }


    override fun onStop() {
        ReportLogger.logDebug("ReactNative", "onPageDestroy ${BaseReport(krnContext).toJson()}")
        CustomCrashInfo.getInfoMap().remove("krn")
        super.onStop()
    }

    companion object
}
