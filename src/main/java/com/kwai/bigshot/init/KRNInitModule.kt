/*
 * Starts the KRN runtime at app create. It initializes KrnManager with a host delegate, adds
 * KrnPageReporter as a listener, clears and preloads bundles, then sets a bundle list of two
 * entries, template and discovery. Each bundle holds one component whose launch data is the string
 * form of a model built by its provider.
 */
package com.kwai.bigshot.init

import com.facebook.react.bridge.ReactMarkerConstants
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.bundle.preload.PreloadBundle
import com.kuaishou.krn.init.KrnInitParams
import com.kuaishou.krn.bundle.preload.PreloadComponent
import com.kwai.bigshot.krn.bridge.DiscoveryLaunchProvider
import com.kwai.bigshot.krn.bridge.KrnHostDelegate
import com.kwai.bigshot.krn.bridge.KrnPageReporter
import com.kwai.bigshot.krn.bridge.TemplateLaunchProvider
import com.kwai.modules.log.LogFacade

class KRNInitModule : InitModule() {
    override fun onCreate() {
        LogFacade.d("KRNInitModule onCreate ... ")
        krnInit()
    }

    private fun krnInit() {
        // initialize runs before every other KrnManager call in this method.
        KrnManager.get().initialize(KrnInitParams(KrnHostDelegate(application)))
        KrnManager.get().addListener(KrnPageReporter())
        KrnManager.get().clearBundles()
        KrnManager.get().preloadBundles()
        // Each PreloadBundle pairs a bundle name with its components. Here each component uses the
        // same name as its bundle.
        KrnManager.get().updateBundleList(
            arrayListOf(
                PreloadBundle(
                    "template",
                    arrayListOf(
                        PreloadComponent(
                            "template",
                            TemplateLaunchProvider.buildTemplateModel().toString()
                        )
                    )
                ),
                PreloadBundle(
                    "discovery",
                    arrayListOf(
                        PreloadComponent(
                            "discovery",
                            DiscoveryLaunchProvider.buildDiscoveryModel().toString()
                        )
                    )
                )
            )
        )
    }

    /**
     * logBefore sets this true at RUN_JS_BUNDLE_START and logAfter sets it false at
     * RUN_JS_BUNDLE_END. It is therefore true only between those two markers as passed to the
     * helpers.
     */
    var startRecord = false

    private fun logAfter(name: ReactMarkerConstants) {
        if (name == ReactMarkerConstants.RUN_JS_BUNDLE_END) {
            startRecord = false
        }
    }

    private fun logBefore(name: ReactMarkerConstants) {
        if (name == ReactMarkerConstants.RUN_JS_BUNDLE_START) {
            startRecord = true
        }
    }

}
