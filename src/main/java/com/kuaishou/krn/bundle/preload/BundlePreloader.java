/*
 * Pre-renders selected React Native components off screen once the KRN runtime has started. Each
 * requested bundle's local meta is queried on an IO thread and its file is loaded. Then each
 * listed component is started in a preload-flagged root view on the main thread. A static map
 * records, per bundle id, which component was started at which version code, so repeated calls
 * skip it and isPreloaded can answer. When the batch ends, whether it succeeded or failed, the
 * preload root views of each bundle are unmounted and detached.
 */
package com.kuaishou.krn.bundle.preload;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.uimanager.ReactRoot;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.bundle.query.BundleLoader;
import com.kuaishou.krn.context.KrnBundleInfo;
import com.kuaishou.krn.prefs.DevSettings;
import com.kuaishou.krn.load.JsRuntimeState;
import com.kuaishou.krn.log.KrnLog;
import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.utils.ReactRootsUtils;
import com.kuaishou.krn.widget.react.KrnReactRootView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BundlePreloader {
    /**
     * Keyed by bundle id, then by component name, to the version code last preloaded. The inner
     * maps are plain HashMaps, filled in preloadComponent.
     */
    private static final Map<String, Map<String, Integer>> preloadedVersions = new ConcurrentHashMap<>();

    /**
     * Does nothing when preloading is disabled in the init params, in development mode, or for a
     * null or empty list. Otherwise the work starts only after the runtime has started.
     */
    public static void preload(List<PreloadBundle> preloadBundles) {
        if (!KrnManager.get().getInitParams().isBundlePreloadEnabled()) {
            KrnLog.debug("不启动预加载业务Bundle功能");
            return;
        }

        if (DevSettings.getInstance().isDevelopmentMode()) {
            return;
        }

        if (preloadBundles == null || preloadBundles.size() <= 0) {
            return;
        }

        // 确保KRN运行时成功启动
        com.kuaishou.krn.load.BundleLoader.ensureRuntimeStarted()
                .subscribe(state -> preloadAll(preloadBundles, state),
                        throwable -> reportError(throwable)
                );
    }

    /**
     * The runtime state is not inspected; reaching this point only means the runtime start
     * succeeded.
     */
    private static void preloadAll(List<PreloadBundle> preloadBundles, JsRuntimeState state) throws Exception {
        // 预加载业务Bundle
        preloadBundles(preloadBundles);
    }

    private static void reportError(Throwable throwable) throws Exception {
        // 上报异常
        KrnLog.error("检测RN运行时异常", throwable);
    }

    /**
     * 判断指定bundle的组件是否已按当前版本预加载过
     */
    public static boolean isPreloaded(KrnBundleInfo bundleInfo) {
        if (bundleInfo == null) {
            return false;
        }
        // Example: with bundleA mapped to {Home: 12}, only component Home at version code 12
        // returns true. Version 13 or an unknown component returns false.
        Map<String, Integer> componentVersionMap = preloadedVersions.get(bundleInfo.getBundleId());
        return componentVersionMap != null
                && componentVersionMap.get(bundleInfo.getComponentName()) != null
                && componentVersionMap.get(bundleInfo.getComponentName()).intValue() == bundleInfo.getBundleVersionCode();
    }

    /**
     * toList waits for every bundle, so the success callback runs once for the whole batch.
     */
    private static void preloadBundles(List<PreloadBundle> preloadBundles) {
        // An error from any step, including a bundle without a valid local meta, ends the whole
        // chain in logFailure, and then the preload roots of the batch are removed. Rendering is switched to the
        // Android main thread because it creates and starts views.
        Observable.fromIterable(preloadBundles)
                // 查询bundle信息
                .observeOn(Schedulers.io())
                .flatMap(BundlePreloader::queryMeta)
                .filter(BundlePreloader::hasMeta)
                .flatMap(BundlePreloader::loadMeta)
                // 加载组件
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(BundlePreloader::loadComponents)
                // 收集所有预加载结果
                .toList()
                .subscribe(BundlePreloader::onPreloadSuccess, throwable -> {
                    logFailure(throwable);
                    loadEach(preloadBundles);
                });
    }

    /**
     * The found meta is stored on the request object itself, so later steps and loadEach read it
     * from there.
     */
    private static ObservableSource<PreloadBundle> queryMeta(PreloadBundle bundle) throws Exception {
        return BundleLoader.getInstance().query(bundle.getBundleId())
                .toObservable()
                .map(bundleMeta -> attachMeta(bundle, bundleMeta));
    }

    private static PreloadBundle attachMeta(PreloadBundle bundle, BundleMeta bundleMeta) throws Exception {
        bundle.setMeta(bundleMeta);
        return bundle;
    }

    /**
     * A meta without a bundle file drops just that bundle without failing the batch.
     */
    private static boolean hasMeta(PreloadBundle bundle) throws Exception {
        return bundle.getMeta() != null && bundle.getMeta().bundleFile != null ;
    }

    private static ObservableSource<PreloadBundle> loadMeta(PreloadBundle bundle) throws Exception {
        // Bundles whose load result is not true are dropped here.
        return com.kuaishou.krn.load.BundleLoader.loadBundle(bundle.getMeta().bundleFile).toObservable().filter(load -> Boolean.TRUE.equals(load)).map(load -> withLoadResult(bundle, load));
    }

    /**
     * Passes the request through unchanged; the load flag only gates the filter before it.
     */
    private static PreloadBundle withLoadResult(PreloadBundle bundle, Boolean load) throws Exception {
        return bundle;
    }

    /**
     * Emits the bundle once per component, so the collected list repeats a bundle for each of its
     * components.
     */
    private static ObservableSource<PreloadBundle> loadComponents(PreloadBundle bundle) throws Exception {
        return Observable.fromIterable(bundle.getComponentList())
                .doOnNext(component -> preloadComponentOf(bundle, component))
                .map(component -> withComponent(bundle, component));
    }

    private static PreloadBundle withComponent(PreloadBundle bundle, PreloadComponent component) throws Exception {
        return bundle;
    }

    private static void preloadComponentOf(PreloadBundle bundle, PreloadComponent component) throws Exception {
        BundlePreloader.preloadComponent(bundle.getMeta(), component);
    }

    /**
     * Because a bundle can appear several times, later removeRoots calls for it find no preload
     * roots and return early.
     */
    private static void onPreloadSuccess(List<PreloadBundle> preloadBundles) throws Exception {
        loadEach(preloadBundles);
    }

    private static void logFailure(Throwable throwable) throws Exception {
        KrnLog.info("预加载业务Bundle失败，错误原因：" + throwable);
    }

    /**
     * 提前渲染预加载的组件所在的bundle文件
     */
    private static void preloadComponent(final BundleMeta meta, final PreloadComponent component) {
        // 判断是否已经预加载过该模块对应的bundle
        Map<String, Integer> componentVersionMap = preloadedVersions.get(meta.bundleId);
        // A component already started at this version code is skipped. A different version code of
        // the same component is preloaded again and overwrites the entry.
        if (componentVersionMap != null
                && componentVersionMap.get(component.getName()) != null
                && componentVersionMap.get(component.getName()) == meta.versionCode) {
            KrnLog.info(" ##### " + component + "已经预加载过，直接跳过... ##### ");
            return;
        }

        // 保存预加载的模块及对应的bundle版本号
        if (componentVersionMap == null) {
            componentVersionMap = new HashMap<>();
            preloadedVersions.put(meta.bundleId, componentVersionMap);
        }
        // The version is recorded before the view is started, so a failure during the start still
        // counts as preloaded for later checks.
        componentVersionMap.put(component.getName(), meta.versionCode);

        String desc = String.format("预加载业务[%s-%s]bundle", meta.bundleId, component.getName());
        KrnLog.info(" ##### " + desc + "开始... ");
        long  start = SystemClock.elapsedRealtime();

        // 组装初始化参数
        Bundle paramsBundle = new Bundle(parseParams(component.getLaunchOptions()));
        // Set after parsing, so a launch option named preloadBundle is overwritten with true.
        paramsBundle.putBoolean("preloadBundle", true);

        KrnReactRootView reactRootView = new KrnReactRootView(KrnManager.get().getContext());
        reactRootView.setBundleId(meta.bundleId);
        // The bundle id and the preload flag are exactly what removeRoots matches to find this
        // view later.
        reactRootView.setPreload(true);
        reactRootView.startReactApplication(
                KrnManager.get().getReactInstanceManager(),
                component.getName(),
                paramsBundle
        );

        // The elapsed time covers only the synchronous startReactApplication call.
        KrnLog.info(" ##### " + desc + "结束，耗时：" + (SystemClock.elapsedRealtime() - start) + "毫秒");
    }

    /**
     * Example: "a=1&b=x=y&&c=" yields only a=1. Entries without exactly one '=' are skipped,
     * including "b=x=y", "" and "c=", and values are kept as raw strings.
     */
    private static Bundle parseParams(String launchOptions) {
        Bundle paramsBundle = new Bundle();
        if (TextUtils.isEmpty(launchOptions)) {
            return paramsBundle;
        }
        // 组装成Bundle给RN使用
        String[] entries = launchOptions.split("&");
        if (entries != null && entries.length > 0) {
            String[] entrySplit;
            for (String entry : entries) {
                entrySplit = entry.split("=");
                if (entrySplit.length == 2) {
                    paramsBundle.putString(entrySplit[0], entrySplit[1]);
                }
            }
        }
        return paramsBundle;
    }

    /**
     * 移除所有已预加载bundle对应的ReactRootView
     */
    private static void loadEach(List<PreloadBundle> preloadBundles) {
        // Runs after the batch succeeded or failed, and removes the preload root views
        // of each bundle.
        if (preloadBundles == null || preloadBundles.size() <= 0) {
            return;
        }
        for (PreloadBundle each : preloadBundles) {
            if (each == null) {
                continue;
            }
            removeRoots(each.getMeta());
        }
    }

    /**
     * 移除预加载的ReactRootView
     */
    private static synchronized void removeRoots(BundleMeta bundleMeta) {
        if (bundleMeta == null) {
            return;
        }
        // Without an instance manager there is no root set to search, so nothing is removed.
        ReactInstanceManager instanceManager = KrnManager.get().getReactInstanceManager();
        if (instanceManager == null) {
            return;
        }
        Set<ReactRoot> rootViews = ReactRootsUtils.getAttachedReactRoots(instanceManager);
        // Matching views are collected first and removed after the loop, so the root set is not
        // modified while it is being iterated.
        Set<KrnReactRootView> preloadViewSet = new HashSet<>();
        try {
            // 获取所有需要移除的预加载的ReactRootView列表
            if (rootViews != null && rootViews.size() > 0) {
                for (ReactRoot rootView : rootViews) {
                    if (rootView instanceof KrnReactRootView) {
                        KrnReactRootView reactRootView = (KrnReactRootView) rootView;
                        if (TextUtils.equals(reactRootView.getBundleId(), bundleMeta.bundleId)
                                && reactRootView.isPreload()) {
                            // 将满足两个条件的ReactRootView添加到预加载的ReactRootView列表中
                            preloadViewSet.add(reactRootView);
                        }
                    }
                }
            }

            // 没有需要移除的预加载的ReactRootView，直接返回
            if (preloadViewSet.size() <= 0) {
                return;
            }

            // 移除预加载的ReactRootView资源
            for (KrnReactRootView each : preloadViewSet) {
                if (each == null) {
                    continue;
                }
                // Each view is unmounted before it is taken out of the root set.
                each.unmountReactApplication();
            }

            // 移除所有预加载的ReactRootView
            rootViews.removeAll(preloadViewSet);
            KrnLog.info("移除掉预加载的ReactRoot:" + preloadViewSet);
        } catch (Throwable throwable) {
            // Errors are only logged, so loadEach still goes on to the remaining bundles.
            KrnLog.error("移除掉预加载的ReactRoot异常:" + preloadViewSet, throwable);
        }
    }
}
