package com.kuaishou.krn.base;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Base of the host app's bridge modules, the native modules that KRN pages call.
 */
public abstract class KrnBridge extends ReactContextBaseJavaModule {
    public KrnBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
