/*
 * Decides once, at construction, whether the latest bundle metadata should replace the current
 * one; isNeedUpdate only returns that stored result.
 */
package com.kuaishou.krn.network.repository

import com.kuaishou.krn.model.BundleMeta
import com.kuaishou.krn.model.isValid

/**
 * @see isValid
 */
class BundleUpdate(
    val current: BundleMeta?,
    val latest: BundleMeta?
) {
    private var _needUpdate: Boolean = false

    init {
        computeNeedUpdate(current, latest)
    }

    private fun computeNeedUpdate(current: BundleMeta?, latest: BundleMeta?) {
        val isCurrentValid = current.isValid()
        if (latest.isValid()) {
            // Reached only when latest is valid. An invalid or null current always needs updating;
            // otherwise only a higher versionCode does, so 3 to 5 gives true and 5 to 5 gives
            // false. current!! runs only after isValid returned true, which requires non-null.
            if (!isCurrentValid || current!!.versionCode < latest!!.versionCode) {
                _needUpdate = true
            }
        }
    }

    fun isNeedUpdate(): Boolean {
        return _needUpdate
    }
}
