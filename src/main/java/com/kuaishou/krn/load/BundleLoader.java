/*
 * Prepares the React Native runtime and runs bundle scripts in it through RxJava Singles that
 * execute on the Android main thread. loadBundle needs a live ReactContext, which
 * ensureRuntimeStarted provides by creating or rebuilding the React instance when needed.
 * loadBundle then checks the file, maps asset-style paths and hands the script to the current
 * CatalystInstance.
 */
package com.kuaishou.krn.load;

import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.debug.KrnDebugLog;
import com.kuaishou.krn.exception.KrnDestroyListener;
import com.kuaishou.krn.exception.KrnException;
import com.velbeno.utility.ThreadUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

public class BundleLoader {

    /**
     * 确保JS引擎已经启动：已启动则返回STARTED；
     * 否则创建JS引擎，并在创建完成后返回NOT_START。
     */
    public static Single<JsRuntimeState> ensureRuntimeStarted() {
        // The branches that create or rebuild the engine emit only from the initialization
        // callback, not at once.
        return Single.create(new SingleOnSubscribe<JsRuntimeState>() {
            @Override
            public void subscribe(SingleEmitter<JsRuntimeState> emitter) {
                ReactInstanceManager reactInstanceManager = KrnManager.get().getReactInstanceManager();
                ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
                if (reactContext == null) {
                    // The listener is registered before createReactInstance so it is already in
                    // place when the initialization event fires. It removes itself so later
                    // context rebuilds do not emit again.
                    reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                        @Override
                        public void onReactContextInitialized(ReactContext context) {
                            reactInstanceManager.removeReactInstanceEventListener(this);
                            emitter.onSuccess(JsRuntimeState.NOT_START);
                        }
                    });
                    KrnDebugLog.log("RN运行时环境没有创建，创建JS引擎中...");
                    KrnManager.get().createReactInstance();
                } else if (!reactContext.hasActiveCatalystInstance()) {
                    //没有活动的CatalystInstance，重新创建引擎
                    //保存当前的缓存集合，引擎重建后恢复
                    CopyOnWriteArraySet cacheSet = KrnDestroyListener.INSTANCE.detachRoots();
                    reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                        @Override
                        public void onReactContextInitialized(ReactContext context) {
                            KrnDestroyListener.INSTANCE.restoreRoots(cacheSet);
                            reactInstanceManager.removeReactInstanceEventListener(this);
                            emitter.onSuccess(JsRuntimeState.NOT_START);
                        }
                    });
                    KrnDebugLog.log("RN运行时环境异常，重新创建JS引擎中...");
                    // Emission in this branch depends on a fresh context being initialized after
                    // this teardown.
                    KrnManager.get().destroyReactInstance();
                } else {
                    KrnDebugLog.log("RN运行时环境已经存在，直接加载业务Bundle");
                    emitter.onSuccess(JsRuntimeState.STARTED);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 仅加载业务Bundle
     *
     * @param bundleFile 业务包路径
     */
    public static Single<Boolean> loadBundle(final File bundleFile) {

        // fromCallable turns any exception from loadBundleFile into onError, so the Single emits
        // true only when the script was handed over.
        return Single.fromCallable(() -> loadBundleFile(bundleFile))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载Assets或者之前下载到本地的业务Bundle
     *
     * @param bundleFile 业务包路径
     */
    private static Boolean loadBundleFile(File bundleFile) throws Exception {
        // A missing path or a directory fails before any path handling.
        if (bundleFile == null || !bundleFile.isFile()) {
            throw new KrnException("bundle 文件不存在");
        }

        String bundleFileName = bundleFile.getAbsolutePath();
        if (!TextUtils.isEmpty(bundleFileName) && bundleFileName.startsWith("/assets:/")) {
            bundleFileName = bundleFileName.replace("/assets:/", "assets://");
        }

        KrnDebugLog.log(" ##### 太棒了，最终加载的Bundle路径为：「" + bundleFileName + "」##### ");

        // 加载并运行该Bundle
        loadScript(bundleFileName);
        return true;
    }

    /**
     * 加载RN的js文件
     */
    private static void loadScript(String bundlePath) {
        // The assertion matches loadBundle's main-thread subscription, so a call from any other
        // thread fails here.
        ThreadUtils.assertMainThread();
        ReactContext reactContext = KrnManager.get().getReactContext();
        if (reactContext == null) {
            throw new KrnException("ReactContext is null");
        }
        CatalystInstance catalystInstance = reactContext.getCatalystInstance();
        if (catalystInstance == null) {
            throw new KrnException("CatalystInstance is null");
        }
        try {
            // Other paths use loadScriptFromFile with the path as both file name and source URL.
            // Both calls pass false for synchronous loading.
            if (bundlePath.startsWith("assets://")) {
                // 加载打进安装包里面的Bundle
                catalystInstance.loadScriptFromAssets(reactContext.getAssets(), bundlePath, false);
            } else {
                // 加载本地文件中的Bundle
                catalystInstance.loadScriptFromFile(bundlePath, bundlePath, false);
            }
        } catch (Throwable e) {
            // Wrapping makes every load failure a KrnException on the Single's error path.
            final KrnException exception = new KrnException(e);
            throw exception;
        }
    }
}
