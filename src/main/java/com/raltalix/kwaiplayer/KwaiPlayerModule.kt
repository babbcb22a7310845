/*
 * Registers a React Native native module under the name KwaiPlayer; it declares no methods of its
 * own.
 */
package com.raltalix.kwaiplayer

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class KwaiPlayerModule internal constructor(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "KwaiPlayer"
    }
}
