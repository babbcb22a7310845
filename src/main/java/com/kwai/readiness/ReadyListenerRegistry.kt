/*
 * Contract for adding and removing ReadyChecker instances as listeners.
 */
package com.kwai.readiness

interface ReadyListenerRegistry {
    fun addListener(listener: ReadyChecker)

    fun removeListener(listener: ReadyChecker)
}
