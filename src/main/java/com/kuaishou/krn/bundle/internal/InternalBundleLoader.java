/*
 * Builds, once per process, a map from bundle id to built-in bundle info. It first adds one entry
 * per asset bundle listed in the init params, then parses each bundle found in the internal
 * directory and attaches it to the entry with the same id, keeping the highest version. Callers go
 * through getBundles, which loads lazily under double-checked locking; later calls return the same
 * map without reloading.
 */
package com.kuaishou.krn.bundle.internal;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.bundle.BundleParser;
import com.kuaishou.krn.bundle.query.BundleFinder;
import com.kuaishou.krn.gradle.AssetBundleInfo;
import com.kuaishou.krn.log.KrnLog;
import com.kuaishou.krn.model.BundleMeta;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 内置资源加载类，只做简单信息的加载
 */
class InternalBundleLoader {

    public static InternalBundleLoader getInstance() {
        return InstanceHolder.instance;
    }

    private InternalBundleLoader() {}

    private static final class InstanceHolder {
        private static final InternalBundleLoader instance = new InternalBundleLoader();
    }

    /**
     * Keyed by bundle id; a later asset entry with a duplicate id replaces the earlier one.
     */
    private Map<String, InternalBundleInfo> bundles = new HashMap<>();

    /**
     * Volatile so that a thread reading true also sees the filled map; it is set only after
     * loadBundles returns, so a load that throws is tried again on the next call.
     */
    private volatile boolean loaded = false;

    public Map<String, InternalBundleInfo> getBundles() throws FileNotFoundException{
        KrnLog.info("InternalBundleLoader ==> load internal bundle, hasLoaded: " + loaded);
        if (!loaded) {
            synchronized (this) {
                if (!loaded) {
                    loadBundles();
                    loaded = true;
                }
            }
        }
        return bundles;
    }

    private void loadBundles() throws FileNotFoundException {
        // Clearing first means a retry after a failed load does not keep entries from the partial
        // attempt.
        bundles.clear();
        loadAssetBundles();
        // Must run after loadAssetBundles, because local bundles are only attached to existing
        // asset entries; a local bundle whose id has no asset entry is ignored.
        loadLocalBundles();
        KrnLog.info("InternalBundleLoader ==> local internal bundle: " + bundles);
    }

    /**
     * 加载内置bundle信息
     */
    private void loadAssetBundles() {
        for (AssetBundleInfo bundleInfo : KrnManager.get()
                .getInitParams()
                .getAssetBundles()) {
            InternalBundleInfo internalBundleInfo = new InternalBundleInfo();
            internalBundleInfo.bundleId = bundleInfo.id;
            internalBundleInfo.assetVersion = bundleInfo.version;
            internalBundleInfo.assetPath = bundleInfo.assetName;
            KrnLog.info("InternalBundleLoader ==> load asset internal bundle, bundleId=" + internalBundleInfo.bundleId + ", version=" + internalBundleInfo.assetVersion);
            bundles.put(internalBundleInfo.bundleId, internalBundleInfo);
        }
    }

    /**
     * 加载内置文件夹下本地bundle相关信息, 主要是bundle的版本号
     * 加载出来的bundle信息为解压后的资源，与内置版本信息做对比（同id）
     */
    private void loadLocalBundles() throws FileNotFoundException {
        for (File file : BundleFinder.listInternal(null)) {
            BundleMeta bundle = BundleParser.load(file);
            if (bundle == null) {
                continue;
            }
            String id = bundle.bundleId;
            InternalBundleInfo internalBundle = bundles.get(id);
            // When two local copies share an id, the larger versionCode wins whatever the file
            // order, e.g. versions 4 and 7 leave 7.
            if (internalBundle != null) {
                // 用本地版本号高的覆盖内置在bundle的版本号
                if (internalBundle.localBundle == null ||
                        internalBundle.localBundle.versionCode < bundle.versionCode) {
                    internalBundle.localBundle = bundle;
                }
                KrnLog.info("InternalBundleLoader ==> load local internal bundle, " + internalBundle.localBundle);
            }
        }
    }
}
