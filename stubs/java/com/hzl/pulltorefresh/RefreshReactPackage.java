/*
 * Stand-in for the React Native community package react-native-rk-pull-to-refresh (npm-only,
 * native; its pull-to-refresh views live in com.hzl.pulltorefresh): registers no modules and no
 * view managers.
 */
package com.hzl.pulltorefresh;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class RefreshReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
