/*
 * Always returns an immutable empty list of asset bundle records.
 */
package com.kuaishou.krn.gradle;

import java.util.Collections;
import java.util.List;

public class BundleInfoRegistry {

    public static List<AssetBundleInfo> getAssetBundleInfos() {
        return Collections.emptyList();
    }
}
