/*
 * Sends "appStateDidChange" events to JavaScript under the module name "KRNAppState" from two
 * sources. Process-wide foreground and background changes arrive through ProcessLifecycleOwner,
 * which is observed from construction until onCatalystInstanceDestroy, and they carry only an
 * appState of "active" or "background". Per-view changes come through notifyAppStateChange, which
 * adds rootTag, bundleId and componentName to whatever state string the caller passes. Both kinds
 * go through sendEvent, which drops the event when no React instance is active.
 */
package com.kwai.bigshot.krn.module

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.kuaishou.krn.base.KrnBridge
import com.kwai.report.logging.ReportLogger

@ReactModule(name = KrnAppStateModule.NAME)
class KrnAppStateModule(reactContext: ReactApplicationContext) : KrnBridge(reactContext), LifecycleObserver {

    companion object {
        const val NAME = "KRNAppState"
        private const val EVENT_NAME = "appStateDidChange"
        private const val P_ROOT_TAG = "rootTag"
        private const val P_BUNDLE_ID = "bundleId"
        private const val P_COMPONENT_NAME = "componentName"
        private const val P_APP_STATE = "appState"
        private const val STATE_ACTIVE = "active"
        private const val STATE_BACKGROUND = "background"
        const val STATE_HIDE = "hide"
        const val STATE_SHOW = "show"
    }

    init {
        // The observer is registered in the constructor rather than in initialize, so lifecycle
        // events reach the module as soon as it exists.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * The state is forwarded unchanged, so callers may pass the public STATE_SHOW or STATE_HIDE
     * values or any other string.
     */
    fun notifyAppStateChange(rootTag: Int, state: String, bundleId: String?, componentName: String?) {
        sendAppStateChangeEvent(rootTag, state, bundleId, componentName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForeground() {
        ReportLogger.logInfo("ReactNative", "onAppForeground ::: ON_START")
        val data = Arguments.createMap()
        data.putString(P_APP_STATE, STATE_ACTIVE)
        sendEvent(data)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        ReportLogger.logInfo("ReactNative", "onAppBackground ::: ON_STOP")
        val data = Arguments.createMap()
        data.putString(P_APP_STATE, STATE_BACKGROUND)
        sendEvent(data)
    }

    private fun sendEvent(data: Any?) {
        // This check runs first so that an inactive instance is logged at debug level and the
        // method returns early, before the warn-and-null helper below is reached.
        if (!reactApplicationContext.hasActiveCatalystInstance()) {
            ReportLogger.logDebug("ReactNative", "sendEvent but reactApplication hasActiveCatalystInstance not!!! ")
            return
        }

        val reactApplication = getReactApplicationContextIfActiveOrWarn()
        reactApplication?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(EVENT_NAME, data)
    }

    private fun sendAppStateChangeEvent(rootTag: Int, state: String, bundleId: String?, componentName: String?) {
        ReportLogger.logInfo("ReactNative", "sendAppStateChangeEvent ::: $rootTag $state $bundleId $componentName")
        sendEvent(createAppStateEventMap(rootTag, state, bundleId, componentName))
    }

    private fun createAppStateEventMap(rootTag: Int, state: String, bundleId: String?, componentName: String?): WritableMap {
        val data = Arguments.createMap()
        data.putInt(P_ROOT_TAG, rootTag)
        // A null bundleId or componentName is stored as a null entry rather than left out of the
        // map.
        data.putString(P_BUNDLE_ID, bundleId)
        data.putString(P_COMPONENT_NAME, componentName)
        data.putString(P_APP_STATE, state)
        return data
    }

    override fun onCatalystInstanceDestroy() {
        // The observer is removed before the superclass teardown so that no process lifecycle
        // event reaches the module during or after destruction.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onCatalystInstanceDestroy()
    }

    override fun getName(): String {
        return NAME
    }
}
