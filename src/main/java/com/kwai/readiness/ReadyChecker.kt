/*
 * Contract for an object that reports through isReady whether it is ready.
 */
package com.kwai.readiness

interface ReadyChecker {
    fun isReady(): Boolean
}
