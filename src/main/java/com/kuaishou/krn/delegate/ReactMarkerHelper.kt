/*
 * Registers one ReactMarker listener that reacts only to CONTENT_APPEARED. For that marker it
 * looks up the bundle info stored for the marker's instance key, logs it and calls onShow on that
 * bundle's request listener.
 */
package com.kuaishou.krn.delegate

import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.kuaishou.krn.context.ExtraInfoProvider
import com.kuaishou.krn.log.KrnLog

object ReactMarkerHelper {

    fun register() {
        // Markers logged before this call are never seen by the listener.
        ReactMarker.addListener(markerListener)
    }

    private val markerListener = object : ReactMarker.MarkerListener {
        override fun logMarker(name: ReactMarkerConstants, tag: String?, instanceKey: Int) {
            handleMarker(name, instanceKey)
        }

        private fun handleMarker(marker: ReactMarkerConstants, instanceKey: Int) {
            // Other markers and the tag are ignored. If no bundle info is found for the instance
            // key, or it has no request listener, nothing is called.
            if (marker === ReactMarkerConstants.CONTENT_APPEARED) {
                ExtraInfoProvider.getBundleInfo(instanceKey)?.let {
                    KrnLog.info("content appeared, $it")
                    it.requestListener?.onShow()
                }
            }
        }
    }
}
