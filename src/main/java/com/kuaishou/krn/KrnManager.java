/*
 * Holds the process-wide React Native setup. initialize runs once to store the parameters and to
 * hook up native loading, exception handling, bundle directories and Fresco; everything else reads
 * that state. getInitParams, getCommonParams and the helpers built on them throw KrnException
 * until initialize has run. The React host is created lazily from the stored application, and the
 * instance manager and context are reached through it. Bundle preloading checks on an IO thread
 * whether to run, then creates the React instance and preloads on the UI thread.
 */
package com.kuaishou.krn;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.NativeLoaderToSoLoaderDelegate;
import com.facebook.soloader.SoLoader;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.google.gson.Gson;
import com.kuaishou.krn.init.KrnInitCommonParams;
import com.kuaishou.krn.init.KrnInitParams;
import com.kuaishou.krn.bundle.BundleDirs;
import com.kuaishou.krn.bundle.preload.BundlePreloader;
import com.kuaishou.krn.bundle.preload.PreloadBundle;
import com.kuaishou.krn.bundle.query.BundleLoader;
import com.kuaishou.krn.utils.KrnFrescoConfig;
import com.kuaishou.krn.log.KrnLog;
import com.kuaishou.krn.exception.KrnDestroyListener;
import com.kuaishou.krn.exception.KrnException;
import com.kuaishou.krn.exception.KrnExceptionHandler;
import com.kuaishou.krn.jsexecutor.JsExecutorType;
import com.kuaishou.krn.listener.CompositeJsExecutorListener;
import com.kuaishou.krn.listener.ForwardingKrnRequestListener;
import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.prefs.DevSettings;
import com.kuaishou.krn.prefs.ReactContextState;
import com.krn.react.exception.ExceptionHandlerHolder;
import com.velbeno.utility.ThreadUtils;
import com.velbeno.utility.reflect.ReflectionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KrnManager {

    /**
     * Volatile so that the double-checked locking in getReactNativeHost publishes a fully built
     * host to other threads.
     */
    private volatile KrnReactNativeHost reactNativeHost;
    private ForwardingKrnRequestListener listeners;
    private CompositeJsExecutorListener defaultListeners;
    private Application application;
    private KrnInitParams initParams;
    private KrnInitCommonParams commonParams;
    /**
     * Flipped once by initialize with compareAndSet, so only the first call does the setup, even
     * when several calls run at once.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private KrnManager() {
    }

    public static KrnManager get() {
        return InstanceHolder.INSTANCE;
    }

    public void initialize(KrnInitParams params) {
        final long startupTime = SystemClock.elapsedRealtime();
        // Later calls log and return; any parameters they pass are ignored and the first set
        // stays.
        if (!initialized.compareAndSet(false, true)) {
            KrnLog.info("KRN has already been initialized!");
            return;
        }
        // route native library loading through SoLoader
        if (!NativeLoader.isInitialized()) {
            NativeLoader.init(new NativeLoaderToSoLoaderDelegate());
        }
        this.initParams = params;
        defaultListeners = new CompositeJsExecutorListener();
        // This application is also what getContext returns and what the React host is built with,
        // so initialize must run before getReactNativeHost is first called.
        application = params.getCommonParams().getApplication();
        ReactMarker.addListener(KrnDestroyListener.INSTANCE);
        ExceptionHandlerHolder.getInstance().setHandler(KrnExceptionHandler.INSTANCE);
        BundleDirs.init(application);
        BundleLoader.getInstance().clearInternal();
        initializeFrescoModule();
        initFrescoConfig();
        // The performance listener is considered only in debug builds, and then only if
        // DevSettings enables profiling.
        if (params.getCommonParams().isDebug()) {
            attachPerformanceListener();
        }
        // Logs the milliseconds spent in initialize, measured from the elapsedRealtime taken
        // before the once-only check.
        KrnLog.info("KrnManager#initialize 耗时" + (SystemClock.elapsedRealtime() - startupTime));
    }

    private static boolean loadSo(String name) {
        return SoLoader.loadLibrary(name);
    }

    private void initFrescoConfig() {
        FLog.setLoggingDelegate(KrnFrescoConfig.getConfig());
    }

    /**
     * Instantiates the profiling listener by class name through reflection, so that class need not
     * be on the classpath; any failure is printed and no listener is added.
     */
    public void attachPerformanceListener() {
        if (DevSettings.getInstance().isKrnProfile()) {
            try {
                KrnRequestListener profileListener = (KrnRequestListener) ReflectionUtils
                        .newInstance("com.kuaishou.krn.profile.PerformanceEventListener");
                addListener(profileListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the host app has already initialized Fresco, sets FrescoModule's static flag by
     * reflection so FrescoModule reports itself initialized too; any error is logged and
     * swallowed.
     */
    private void initializeFrescoModule() {
        try {
            if (Fresco.hasBeenInitialized() && !FrescoModule.hasBeenInitialized()) {
                ReflectionUtils.setStaticField(FrescoModule.class, "sHasBeenInitialized", true);
            }
        } catch (Throwable e) {
            KrnLog.error("ReactNative", "KrnManager#initializeFrescoModule", e);
        }
    }

    public KrnInitParams getInitParams() {
        if (initParams == null) {
            throw new KrnException("KrnInitParams cannot be null! Please invoke KrnManager.get().initialize() first!");
        }
        return initParams;
    }

    /**
     * Caches the common params from getInitParams on first success. It throws if initialize has
     * not run or if the init params return null, and in that case it tries again on the next call.
     */
    public KrnInitCommonParams getCommonParams() {
        if (commonParams == null) {
            commonParams = getInitParams().getCommonParams();
        }
        if (commonParams == null) {
            throw new KrnException(
                    "KrnInitCommonParams cannot be null! Please return non null for method KrnInitParams.getCommonParams()");
        }
        return commonParams;
    }

    public Context getContext() {
        return application;
    }

    public boolean isDebugMode() {
        return getCommonParams().isDebug();
    }

    /**
     * Release means neither debug nor test mode. For example, debug false with test true gives
     * false, so test builds count as non-release.
     */
    public boolean isReleaseMode() {
        return !(getCommonParams().isDebug() || getCommonParams().isTestMode());
    }

    public boolean isHotUpdateEnabled() {
        return DevSettings.getInstance().isDevelopmentMode();
    }

    /**
     * A DevSettings choice other than UNKNOWN overrides the value supplied by KrnLogger.
     */
    public JsExecutorType getJsExecutorType() {
        JsExecutorType jsType = DevSettings.getInstance().getJsExecutorType();
        if (jsType != JsExecutorType.UNKNOWN) {
            return jsType;
        }
        return KrnLogger.INSTANCE.getJsExecutorType();
    }

    /**
     * The forwarding listener is created on first use, here or in getListeners; removeListener
     * before that does nothing.
     */
    public void addListener(KrnRequestListener listener) {
        if (listeners == null) {
            listeners = new ForwardingKrnRequestListener();
        }
        listeners.addListener(listener);
    }

    public void removeListener(KrnRequestListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.removeListener(listener);
    }

    public ForwardingKrnRequestListener getListeners() {
        if (listeners == null) {
            listeners = new ForwardingKrnRequestListener();
        }
        return listeners;
    }

    /**
     * initialize always replaces this with a new instance, so any instance created here before
     * initialize runs is dropped together with whatever was added to it.
     */
    public CompositeJsExecutorListener getDefaultListeners() {
        if (defaultListeners == null) {
            defaultListeners = new CompositeJsExecutorListener();
        }
        return defaultListeners;
    }

    public Gson getGson() {
        return getCommonParams().getGson();
    }

    public SharedPreferences getSharedPreferences(String name, int mode) {
        return getCommonParams().getSharedPreferences(name, mode);
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the host exists, and the
     * second check inside the lock stops two threads from both creating one. The host is built
     * with the application field, which is null if initialize has not run yet.
     */
    public KrnReactNativeHost getReactNativeHost() {
        if (reactNativeHost == null) {
            synchronized (this) {
                if (reactNativeHost == null) {
                    reactNativeHost = new KrnReactNativeHost(application);
                }
            }
        }
        return reactNativeHost;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public ReactContext getReactContext() {
        return getReactInstanceManager().getCurrentReactContext();
    }

    /**
     * Returns false when no React context exists yet, as well as when its catalyst instance is
     * inactive.
     */
    public boolean isReactContextActive() {
        ReactContext context = getReactContext();
        if (context != null) {
            return context.hasActiveCatalystInstance();
        }
        return false;
    }

    public void createReactInstance() {
        getReactInstanceManager().createReactContextInBackground();
    }

    public void destroyReactInstance() {
        getReactInstanceManager().recreateReactContextInBackground();
    }

    /**
     * Drops the event when the context is not active. On API level 23 exactly, it calls emit on
     * RCTDeviceEventEmitter through the catalyst instance, passing the name and params converted
     * by Arguments.fromJavaArgs; on every other level it uses the JS module proxy.
     */
    public void sendEvent(String eventName, Object params) {
        if (isReactContextActive()) {
            if (Build.VERSION_CODES.M == Build.VERSION.SDK_INT) {
                Object[] objects = new Object[]{eventName, params};
                getReactContext().getCatalystInstance()
                        .callFunction(DeviceEventManagerModule.RCTDeviceEventEmitter.class.getSimpleName(),
                                "emit", Arguments.fromJavaArgs(objects));
            } else {
                getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, params);
            }
        }
    }

    /**
     * Calls preload on the BundleLoader from the download package, not on the query BundleLoader
     * imported above.
     */
    public void clearBundles() {
        com.kuaishou.krn.bundle.download.BundleLoader.getInstance().preload();
    }

    private static void saveBundleList(List<PreloadBundle> list) {
        BundlePreloader.preload(list);
    }

    /**
     * Posts the preload of the given list to the UI thread, so the list is read there when the
     * task runs rather than at the time of this call.
     */
    public void updateBundleList(List<PreloadBundle> list) {
        UiThreadUtil.runOnUiThread(() -> saveBundleList(list));
    }

    /**
     * Runs the check on an RxJava IO thread; only when it passes does refreshBundles run on the UI
     * thread.
     */
    public void preloadBundles() {
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(this::checkAndUpdateBundles);
    }

    private void checkAndUpdateBundles() {
        if (shouldUpdateBundles()) {
            ThreadUtils.runOnUiThread(this::refreshBundles);
        }
    }

    /**
     * Release builds hand any exception to KrnExceptionHandler instead of letting it escape the
     * UI-thread task.
     */
    private void refreshBundles() {
        try {
            //先确保React实例已创建，再预加载bundle
            createReactInstance();
            BundlePreloader.preload(get().getInitParams().getPreloadBundles());
        } catch (Exception e) {
            //如果不是release模式就抛出异常
            if (!isReleaseMode()) {
                throw e;
            }
            KrnExceptionHandler.INSTANCE.handleException(e);
        }
    }

    /**
     * Outside release mode, the DevSettings preload mode decides first: 0 falls through to the
     * normal checks, 1 forces true, and any other value returns false. After that, it returns
     * false unless the last React context creation succeeded, and otherwise the bundle-preload
     * flag from the init params. Example: a release build whose last creation failed gives false
     * even with preloading enabled.
     */
    public boolean shouldUpdateBundles() {
        ThreadUtils.checkThread();
        if (!isReleaseMode()) {
            int mode = DevSettings.getInstance().getPreloadJsExecutorMode();
            if (mode == 0) {
                // 默认行为
            } else if (mode == 1) {
                // 强制预下载
                return true;
            } else {
                return false;
            }
        }
        if (!ReactContextState.getInstance().isLastContextCreateSuccess()) {
            return false;
        }
        return getInitParams().isBundlePreloadEnabled();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when get() first loads this class, once and with
     * thread-safe class initialization.
     */
    private static final class InstanceHolder {
        private static final KrnManager INSTANCE = new KrnManager();
    }
}
