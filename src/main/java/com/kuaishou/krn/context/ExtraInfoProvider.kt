package com.kuaishou.krn.context

import java.util.concurrent.ConcurrentHashMap

/**
 * The bundles of the pages now shown, by React root tag; the latest one's description is added to
 * KRN's exception messages and reports.
 */
object ExtraInfoProvider {
    private val bundleInfos = ConcurrentHashMap<Int, KrnBundleInfo>()

    @Volatile
    private var current: KrnBundleInfo? = null

    @JvmStatic
    fun put(rootTag: Int, info: KrnBundleInfo) {
        bundleInfos[rootTag] = info
        current = info
    }

    @JvmStatic
    fun remove(rootTag: Int) {
        val removed = bundleInfos.remove(rootTag)
        if (removed != null && removed === current) {
            current = bundleInfos.values.lastOrNull()
        }
    }

    @JvmStatic
    fun getBundleInfo(rootTag: Int): KrnBundleInfo? = bundleInfos[rootTag]

    /**
     * The page shown last, null when none is.
     */
    @JvmStatic
    fun getCurrentBundleInfo(): KrnBundleInfo? = current

    @JvmStatic
    fun getExtraInfo(): String? = current?.toString()
}
