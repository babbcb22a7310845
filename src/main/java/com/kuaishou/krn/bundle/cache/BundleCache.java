/*
 * Keeps one process-wide map from bundle id to bundle metadata, shared through a lazily created
 * holder singleton. A new entry replaces the stored one unless it equals that entry or has a lower
 * version.
 */
package com.kuaishou.krn.bundle.cache;

import android.text.TextUtils;

import com.kuaishou.krn.bundle.BundleBase;
import com.kuaishou.krn.log.KrnLog;
import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.model.BundleMetaKt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BundleCache extends BundleBase {
    private BundleCache() {
    }

    /**
     * The concurrent map lets get read without locking while put is running.
     */
    private Map<String, BundleMeta> metas = new ConcurrentHashMap<>();

    private static final class SingletonHolder {
        private static final BundleCache INSTANCE = new BundleCache();
    }

    public static BundleCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public BundleMeta get(String bundleId) {
        if (metas.containsKey(bundleId)) {
            return metas.get(bundleId);
        } else {
            return null;
        }
    }

    /**
     * Synchronized so that the read, compare and write for a key happen as one step between
     * writers. Without it, two puts could both pass the version check and the older one could win.
     * Empty ids and null metas are ignored.
     */
    public synchronized void put(String moduleName, BundleMeta bundleMeta) {
        if (TextUtils.isEmpty(moduleName) || bundleMeta == null) {
            return;
        }
        BundleMeta oldBundleMeta = metas.get(moduleName);
        if (oldBundleMeta != null &&
                (BundleMetaKt.isEquals(bundleMeta, oldBundleMeta)
                        || BundleMetaKt.isLessThan(bundleMeta, oldBundleMeta))) {
            // bundleMeta与oldBundleMeta相同，或者版本低于oldBundleMeta时，均不保存
            return;
        }

        metas.put(moduleName, bundleMeta);
        KrnLog.info("存放缓存：bundleId:" + moduleName + " ##### bundleMeta:" + bundleMeta);
    }
}
