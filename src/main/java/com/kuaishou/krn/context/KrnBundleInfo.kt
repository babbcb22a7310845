/*
 * Holds one page's bundle identity plus the load details the page fills in as loading goes on. Its
 * toString is the text ExtraInfoProvider adds to reports.
 */
package com.kuaishou.krn.context

import com.kuaishou.krn.listener.KrnRequestListener
import com.kuaishou.krn.load.JsRuntimeState
import com.kuaishou.krn.model.BundleMeta
import com.kuaishou.krn.model.BundleType

/**
 * The bundle and component one KRN page shows, with how it was loaded (for reports and listeners).
 */
class KrnBundleInfo(val bundleId: String?, val componentName: String?) {
    var bundleVersion: String? = null
    var bundleVersionCode: Int = 0
    /**
     * Stays -1 until setBundleMeta copies the meta's task id.
     */
    var taskId: Long = -1
    /**
     * Enum ordinals are kept as plain ints, so for example BundleType.DOWNLOADING is stored as 2.
     */
    var jsRuntimeStarted: Int = JsRuntimeState.NOT_START.ordinal
    var bundleType: Int = BundleType.INTERNAL.ordinal
    var bundlePreloaded: Int = 0
    var requestListener: KrnRequestListener? = null

    fun setBundleMeta(meta: BundleMeta) {
        bundleVersion = meta.version
        bundleVersionCode = meta.versionCode
        taskId = meta.taskId
    }

    override fun toString(): String {
        // Leaves out the runtime state, the preload flag and the listener.
        return "KrnBundleInfo(bundleId=$bundleId, componentName=$componentName, bundleVersion=$bundleVersion, " +
                "bundleVersionCode=$bundleVersionCode, taskId=$taskId, bundleType=$bundleType)"
    }
}
