package com.kwai.bigshot.krn.bridge

import com.kuaishou.krn.model.LaunchModel

object DiscoveryLaunchProvider {
    fun buildDiscoveryModel(): LaunchModel {
        return LaunchModel.Builder().apply {
            title("素材")
            // Matches the "discovery" bundle id listed in KrnHostDelegate.getAssetBundles.
            bundleId("discovery")
            componentName("discovery")
        }.build()
    }

}
