package com.kuaishou.krn.context

import java.util.concurrent.ConcurrentHashMap

/**
 * The bundles of the pages now shown, by React root tag; the latest one's description is added to
 * KRN's exception messages and reports.
 */
object ExtraInfoProvider {
    private val bundleInfos = ConcurrentHashMap<Int, KrnBundleInfo>()

    private val shownOrder = ArrayList<Int>()

    @Volatile
    private var current: KrnBundleInfo? = null

    @JvmStatic
    fun put(rootTag: Int, info: KrnBundleInfo) {
        synchronized(shownOrder) {
            bundleInfos[rootTag] = info
            shownOrder.remove(rootTag)
            shownOrder.add(rootTag)
            current = info
        }
    }

    @JvmStatic
    fun remove(rootTag: Int) {
        synchronized(shownOrder) {
            val removed = bundleInfos.remove(rootTag)
            shownOrder.remove(rootTag)
            if (removed != null && removed === current) {
                current = shownOrder.lastOrNull()?.let { bundleInfos[it] }
            }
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
