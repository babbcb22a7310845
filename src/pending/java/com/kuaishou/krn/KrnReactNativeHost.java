package com.kuaishou.krn;

import android.app.Application;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.d.b;
import com.facebook.react.l;
import com.facebook.react.m;
import com.facebook.react.o;
import com.facebook.react.p;
import com.kuaishou.krn.exception.KrnExceptionHandler;
import com.kuaishou.krn.jsexecutor.FallbackExecutorFactory;
import com.kuaishou.krn.prefs.ReactContextState;

import java.util.ArrayList;
import java.util.List;

public final class KrnReactNativeHost extends o {
    public KrnReactNativeHost(Application application) {
        super(application);
    }

    /**
     * Synchronized so that concurrent callers of a() on this host run one at a time.
     */
    @Override
    public synchronized l a() {
        return super.a();
    }

    /**
     * Always false in release mode; otherwise it follows the development-mode dev setting.
     */
    @Override
    public boolean l() {
        if (KrnManager.get().isReleaseMode()) {
            return false;
        }
        return KrnManager.get().isHotUpdateEnabled();
    }

    /**
     * 返回主 Package 以及初始化参数中提供的 Package 列表。
     */
    @Override
    protected List<p> m() {
        List<p> reactPackages = new ArrayList<>();
        reactPackages.add(new b());
        // Needs initialize() to have run first. A null or empty list adds nothing after b().
        List<p> customReactPackages = KrnManager.get().getInitParams().getReactPackages();
        if (customReactPackages != null && customReactPackages.size() > 0) {
            reactPackages.addAll(customReactPackages);
        }
        return reactPackages;
    }

    /**
     * Adds the packages from m() in order and loads the bundle from the asset path j().
     * KrnExceptionHandler is attached only when l() is false, that is, in release mode or with
     * development mode off.
     */
    @Override
    protected final l c() {
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_START);
        m builder = l.a()
                .a(f())
                .c(i())
                .a(l())
                .a(d())
                .a(e())
                .a(g())
                .a(h())
                .a(LifecycleState.BEFORE_CREATE);
        for (p reactPackage : m()) {
            builder.a(reactPackage);
        }
        JSBundleLoader loader = JSBundleLoader
                .createAssetLoader(KrnManager.get().getContext(), j(), false);
        builder.a(loader);
        if (!l()) {
            builder.a(KrnExceptionHandler.instance);
        }
        l manager = builder.a();
        ReactMarker.logMarker(ReactMarkerConstants.BUILD_REACT_INSTANCE_MANAGER_END);
        // Registers the callback that records a successful context creation, which
        // shouldUpdateBundles requires.
        manager.a(KrnReactNativeHost::onReactContextCreated);
        return manager;
    }

    private static void onReactContextCreated(ReactContext context) {
        ReactContextState.getInstance().setLastContextCreateSuccess(true);
    }

    @Override
    protected JavaScriptExecutorFactory e() {
        return new FallbackExecutorFactory();
    }

    @Override
    protected String i() {
        return "index";
    }

    @Override
    protected String j() {
        return "assets://core.android.bundle";
    }
}
