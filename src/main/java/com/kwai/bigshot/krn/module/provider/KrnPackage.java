/*
 * Registers the app's native modules and the player view manager with React Native. The framework
 * calls createNativeModules and createViewManagers with a React application context. Each call
 * builds fresh instances bound to that context, giving six modules and one view manager.
 */
package com.kwai.bigshot.krn.module.provider;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.kwai.bigshot.krn.module.AccountModule;
import com.kwai.bigshot.krn.module.DeviceModule;
import com.kwai.bigshot.krn.module.KrnAppStateModule;
import com.kwai.bigshot.krn.module.MaterialModule;
import com.kwai.bigshot.krn.module.TemplateModule;

import com.raltalix.kwaiplayer.KwaiPlayerModule;
import com.raltalix.kwaiplayer.KwaiPlayerViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class KrnPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList returns a fixed-size list, so callers cannot add modules to or remove
        // modules from the result.
        return Arrays.asList(new DeviceModule(reactContext),
                new AccountModule(reactContext),
                new MaterialModule(reactContext),
                new TemplateModule(reactContext),
                new KrnAppStateModule(reactContext),
                new KwaiPlayerModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The Kwai player's React Native view ("KwaiPlayerView").
        return Collections.singletonList(new KwaiPlayerViewManager());
    }
}
