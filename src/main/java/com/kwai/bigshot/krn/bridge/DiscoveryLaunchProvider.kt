/*
 * Builds the launch model for the discovery bundle, the id KrnHostDelegate also registers for
 * discovery.zip.
 */
package com.kwai.bigshot.krn.bridge

import com.kuaishou.krn.model.LaunchModel

object DiscoveryLaunchProvider {
    fun buildDiscoveryModel(): LaunchModel {
        return LaunchModel.Builder().apply {
            setTitle("素材")
            setBundleId("discovery")
            setComponentName("discovery")
        }.build()
    }

}
