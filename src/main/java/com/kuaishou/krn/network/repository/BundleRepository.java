/*
 * Source of the bundle list from the startup service, and lookup of one bundle's metadata by id.
 */
package com.kuaishou.krn.network.repository;

import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.response.BundlesResponse;

import io.reactivex.Single;

public interface BundleRepository {
    Single<BundlesResponse> getBundleList();
    Single<BundleMeta> findBundle(String bundleId);
}
