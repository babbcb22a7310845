/*
 * Builds the single ReactInstanceManager that KrnManager serves, using KrnManager's settings.
 * Developer support is on only outside release mode when hot update is enabled. The JS executor is
 * FallbackExecutorFactory, the bundle is the core bundle from assets, and the main module is
 * 'index'. Packages are MainReactPackage plus any supplied by the init params. Each created React
 * context sets the success flag in ReactContextState that KrnManager.shouldUpdateBundles checks
 * before preloading.
 */
package com.kuaishou.krn;

import android.app.Application;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.kuaishou.krn.exception.KrnExceptionHandler;
import com.kuaishou.krn.jsexecutor.FallbackExecutorFactory;
import com.kuaishou.krn.prefs.ReactContextState;

import java.util.ArrayList;
import java.util.List;

public final class KrnReactNativeHost extends ReactNativeHost {
    public KrnReactNativeHost(Application application) {
        super(application);
    }

    /**
     * Synchronized so that concurrent callers cannot both find no manager and each build one
     * through the superclass's lazy creation.
     */
    @Override
    public synchronized ReactInstanceManager getReactInstanceManager() {
        return super.getReactInstanceManager();
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // Release mode always disables developer support, whatever DevSettings says about hot
        // update.
        if (KrnManager.get().isReleaseMode()) {
            return false;
        }
        return KrnManager.get().isHotUpdateEnabled();
    }

    /**
     * 返回主 Package 以及初始化参数中提供的 Package 列表。
     */
    @Override
    protected List<ReactPackage> getPackages() {
        List<ReactPackage> reactPackages = new ArrayList<>();
        reactPackages.add(new MainReactPackage());
        // getInitParams throws KrnException if KrnManager has not been initialized, so no manager
        // can be built before then; a null or empty custom list leaves only MainReactPackage.
        List<ReactPackage> customReactPackages = KrnManager.get().getInitParams().getReactPackages();
        if (customReactPackages != null && customReactPackages.size() > 0) {
            reactPackages.addAll(customReactPackages);
        }
        return reactPackages;
    }

    @Override
    protected final ReactInstanceManager createReactInstanceManager() {
        // The build is bracketed by the start and end React markers, and the manager starts in the
        // BEFORE_CREATE lifecycle state.
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START);
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setJSMainModulePath(getJSMainModuleName())
                .setUseDeveloperSupport(getUseDeveloperSupport())
                .setRedBoxHandler(getRedBoxHandler())
                .setJavaScriptExecutorFactory(getJavaScriptExecutorFactory())
                .setUIImplementationProvider(getUIImplementationProvider())
                .setJSIModulesPackage(getJSIModulePackage())
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE);
        for (ReactPackage reactPackage : getPackages()) {
            builder.addPackage(reactPackage);
        }
        // Uses KrnManager's application as context, and the false argument asks for asynchronous
        // loading of the asset bundle.
        JSBundleLoader loader = JSBundleLoader
                .createAssetLoader(KrnManager.get().getContext(), getBundleAssetName(), false);
        builder.setJSBundleLoader(loader);
        // Native module call exceptions go to KrnExceptionHandler only when developer support is
        // off.
        if (!getUseDeveloperSupport()) {
            builder.setNativeModuleCallExceptionHandler(KrnExceptionHandler.INSTANCE);
        }
        ReactInstanceManager manager = builder.build();
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END);
        // The listener runs for every context this manager creates, so a recreated context sets
        // the flag again.
        manager.addReactInstanceEventListener(KrnReactNativeHost::onReactContextCreated);
        return manager;
    }

    private static void onReactContextCreated(ReactContext context) {
        ReactContextState.getInstance().setLastContextCreateSuccess(true);
    }

    @Override
    protected JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
        return new FallbackExecutorFactory();
    }

    @Override
    protected String getJSMainModuleName() {
        return "index";
    }

    @Override
    protected String getBundleAssetName() {
        return "assets://core.android.bundle";
    }
}
