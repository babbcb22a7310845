/*
 * Extends KrnFragment to track its KRN context, pass visibility to the React side and keep the
 * crash extra info current. onKrnContextCreated stores the context, and reportCommonParams
 * serializes it into FrameDecoder's "krn" entry. onPause removes that entry and onResume adds it
 * back, so it matches the resumed fragment. Show and hide states go to KrnAppStateModule from
 * resume, pause and hidden changes.
 */
package com.kwai.bigshot.krn

import android.os.Bundle
import android.view.ViewGroup
import com.google.gson.JsonParser
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.listener.KrnContextListener
import com.kuaishou.krn.context.KrnBundleInfo
import com.kuaishou.krn.page.KrnFragment
import com.kwai.bigshot.krn.module.KrnAppStateModule
import com.kwai.breakpad.FrameDecoder
import com.kwai.report.logging.ReportLogger
import com.kuaishou.krn.stats.BaseReport

class KrnVniFragment : KrnFragment(), KrnContextListener {

    companion object {
    }

    /**
     * Null until onKrnContextCreated runs, so reportCommonParams does nothing before then,
     * including the call from onCreate.
     */
    private var krnContext: KrnBundleInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so the manager stops calling back after the
        // fragment is destroyed.
        KrnManager.get().addListener(this)
        reportCommonParams()
    }

    override fun onStart() {
        super<KrnFragment>.onStart()
    }

    override fun onStop() {
        super<KrnFragment>.onStop()
    }

    override fun showLoading(container: ViewGroup?) {
        ReportLogger.logDebug("ReactNative", "showLoading")
    }

    override fun hideLoading(container: ViewGroup?) {
        ReportLogger.logDebug("ReactNative", "hideLoading")
    }

    override fun onResume() {
        super.onResume()
        // When resumed while hidden, the fragment sends no show event and adds no extra info.
        if (!isVisible) {
            return
        }
        notifyAppState("show")
        reportCommonParams()
    }

    override fun onPause() {
        super.onPause()
        notifyAppState("hide")
        ReportLogger.logDebug("ReactNative", "KrnFragment onPause remove KEY")
        FrameDecoder.getExtraInfos().remove("krn")
    }

    override fun onKrnContextCreated(krnContext: KrnBundleInfo) {
        this.krnContext = krnContext
        super.onKrnContextCreated(krnContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        KrnManager.get().removeListener(this)
    }

    private fun reportCommonParams() {
        krnContext?.let {
            ReportLogger.logDebug("ReactNative", "KrnFragment onResume add ${it}")
            val jsonElement = JsonParser().parse(BaseReport(it).toJson())
            FrameDecoder.addExtraInfo("krn", jsonElement.asJsonObject)
        }
    }


    private fun notifyAppState(state: String) {
        val reactRootView = mContentView
        val mKrnContext = getKrnContext()
        // No event is sent while the root view tag is still 0.
        if (reactRootView.rootViewTag == 0) {
            return
        }
        val mKrnManager = KrnManager.get()
        val appStateModule =
            mKrnManager.reactContext.getNativeModule(KrnAppStateModule::class.java)
        appStateModule.notifyAppStateChange(
            reactRootView.rootViewTag, state,
            mKrnContext.bundleId, mKrnContext.componentName
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        ReportLogger.logDebug("ReactNative", "onHiddenChanged :: $hidden")
        // Hide and show transactions don't pause or resume the fragment, so visibility changes are
        // reported here.
        notifyAppState(if (hidden) "hide" else "show")
    }
}
