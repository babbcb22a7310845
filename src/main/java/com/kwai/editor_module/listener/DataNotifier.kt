/*
 * Lets any implementer broadcast a canvas size change to every observer registered in
 * ObserverRegistry.featureObservers.
 */
package com.kwai.editor_module.listener

import com.kwai.editor_module.adjustsize.CanvasSizeChangeInfo
import com.kwai.editor_module.observer.ObserverRegistry

interface DataNotifier {

    fun dispatch(data: CanvasSizeChangeInfo) {
        ObserverRegistry.featureObservers.notifyObservers(data)
    }
}
