/*
 * Wraps a private ArrayMap from String keys to pairs of a Defaults and a Boolean.
 */
package com.kwai.editor_module.thumbnail

import android.util.ArrayMap

class PendingRequests {
    private val pendingRequests = ArrayMap<String, Pair<Defaults, Boolean>>()
}
