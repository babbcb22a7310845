/*
 * Holds a bundle's asset name, identifier and version as a serializable value. Equality and
 * hashing both use all three fields, so instances work as keys in hash-based collections.
 */
package com.kuaishou.krn.gradle;

import java.io.Serializable;
import java.util.Objects;

public class AssetBundleInfo implements Serializable {

    /**
     * Leaves both strings null and version at 0, for callers that fill the public fields
     * afterwards.
     */
    public AssetBundleInfo() {
    }

    public AssetBundleInfo(String assetName, String id, int version) {
        this.assetName = assetName;
        this.id = id;
        this.version = version;
    }

    /**
     * Bundle对应的RN包名
     * 读取Bundle使用
     */
    public String assetName;

    /**
     * Bundle的RN标识
     */
    public String id;

    /**
     * Bundle的版本号
     */
    public int version;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof AssetBundleInfo)) return false;
        AssetBundleInfo rhs = (AssetBundleInfo) obj;
        // Objects.equals treats two null names or ids as equal, and version is boxed for the
        // comparison.
        return Objects.equals(assetName, rhs.assetName)
                && Objects.equals(id, rhs.id)
                && Objects.equals(version, rhs.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(assetName, id, version);
    }

    @Override
    public String toString() {
        return "AssetBundleInfo{" +
                ", assetName='" + assetName + '\'' +
                ", id='" + id + '\'' +
                ", version='" + version + '}';
    }

}
