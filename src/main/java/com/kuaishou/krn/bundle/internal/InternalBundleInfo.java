/*
 * Holds one built-in asset bundle's id, version and asset path together with the metadata of its
 * copy already extracted on disk, and compares the two to decide whether the asset must be
 * extracted again.
 */
package com.kuaishou.krn.bundle.internal;

import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.model.BundleMetaKt;

class InternalBundleInfo {
    /** 内置资源bundle id */
    public String bundleId;
    /** 内置资源版本号 */
    public int assetVersion;
    /** 内置资源路径 */
    public String assetPath;
    /** 本地资源版本信息 */
    public BundleMeta localBundle;

    /**
     * 是否需要进行解压
     * 若本地内置版本或版本信息不存在，则需要解压
     * 若内置版本号大于本地bundle版本号，则需要解压
     */
    public boolean needsUnzip() {
        if (localBundle == null || !BundleMetaKt.isValid(localBundle)) {
            return true;
        }

        // With a valid local copy at versionCode 3 and assetVersion 5 this returns true; equal
        // versions return false, so an up-to-date copy is kept.
        return localBundle.versionCode < assetVersion;
    }

    @Override
    public String toString() {
        return "InternalBundleInfo{" +
                "bundleId='" + bundleId + '\'' +
                ", assetBundleVersion=" + assetVersion +
                ", localInfo='" + localBundle + '\'' +
                '}';
    }
}
