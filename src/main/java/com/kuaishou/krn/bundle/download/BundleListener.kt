/*
 * Callback interface for the bundle preload, query, download, unzip, parse and install steps, with
 * methods for the start, success or failure of each.
 */
package com.kuaishou.krn.bundle.download

import com.kuaishou.krn.model.BundleMeta

/**
 * Every method has an empty default body, so implementers override only the events they need.
 */
interface BundleListener {

    fun onPreloadStart() {}

    fun onPreloadFailure(throwable: Throwable) {}

    fun onDownloadStart(bundleMeta: BundleMeta) {}

    fun onDownloadFailure(bundleMeta: BundleMeta, throwable: Throwable) {}

    fun onPreloadSuccess() {}

    fun onDownloadSuccess(bundleMeta: BundleMeta) {}

    fun onBundleError(bundleMeta: BundleMeta, throwable: Throwable) {}

    fun onBundleParsed(bundleMeta: BundleMeta) {}

    fun onBundleInstalled(bundleMeta: BundleMeta) {}

    fun onQueryStart() {}

    fun onQuerySuccess() {}

    fun onQueryError(throwable: Throwable) {}

    fun onDownloadError(bundleMeta: BundleMeta, throwable: Throwable) {}

    fun onUnzipStart(bundleMeta: BundleMeta) {}

    fun onUnzipSuccess(bundleMeta: BundleMeta) {}

    fun onUnzipError(bundleMeta: BundleMeta, throwable: Throwable) {}

}
