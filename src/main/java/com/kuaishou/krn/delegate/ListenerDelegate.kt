/*
 * Adapts bundle lifecycle callbacks to a KrnRequestListener. Each override first runs the
 * BundleListener body through super, then passes the event on to one listener method with the same
 * BundleMeta and throwable. Preload events map to onDestroy2, onRender and onKrnError, while
 * download, parse and install events map to the listener's bundle callbacks.
 */
package com.kuaishou.krn.delegate

import com.kuaishou.krn.bundle.download.BundleListener
import com.kuaishou.krn.listener.KrnRequestListener
import com.kuaishou.krn.model.BundleMeta

class ListenerDelegate(private val mDelegate: KrnRequestListener) : BundleListener {

    override fun onPreloadStart() {
        super.onPreloadStart()
        mDelegate.onDestroy2()
    }

    override fun onPreloadSuccess() {
        super.onPreloadSuccess()
        mDelegate.onRender()
    }

    override fun onPreloadFailure(throwable: Throwable) {
        super.onPreloadFailure(throwable)
        mDelegate.onKrnError(throwable)
    }

    override fun onDownloadStart(bundleMeta: BundleMeta) {
        super.onDownloadStart(bundleMeta)
        mDelegate.onBundleStart(bundleMeta)
    }

    override fun onDownloadSuccess(bundleMeta: BundleMeta) {
        super.onDownloadSuccess(bundleMeta)
        mDelegate.onBundleSuccess(bundleMeta)
    }

    override fun onDownloadFailure(bundleMeta: BundleMeta, throwable: Throwable) {
        super.onDownloadFailure(bundleMeta, throwable)
        // Download failures go to onBundleLoadError, while later bundle errors go to
        // onBundleLoadFailure, so the listener can tell the two stages apart.
        mDelegate.onBundleLoadError(bundleMeta, throwable)
    }

    override fun onBundleParsed(bundleMeta: BundleMeta) {
        super.onBundleParsed(bundleMeta)
        // The listener learns of a parsed bundle as a cached one.
        mDelegate.onBundleCached(bundleMeta)
    }

    override fun onBundleInstalled(bundleMeta: BundleMeta) {
        super.onBundleInstalled(bundleMeta)
        mDelegate.onBundleEnd(bundleMeta)
    }

    override fun onBundleError(bundleMeta: BundleMeta, throwable: Throwable) {
        super.onBundleError(bundleMeta, throwable)
        mDelegate.onBundleLoadFailure(bundleMeta, throwable)
    }
}
