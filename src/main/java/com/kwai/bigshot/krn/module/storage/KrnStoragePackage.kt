/*
 * Supplies React Native with one native module, a KrnStorage built on the application context, and
 * with no view managers.
 */
package com.kwai.bigshot.krn.module.storage

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers KrnStorage ("KRNStorage"), the key-value store that KRN pages use.
 */
class KrnStoragePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(KrnStorage(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        // An empty list registers no native views.
        return emptyList()
    }
}
