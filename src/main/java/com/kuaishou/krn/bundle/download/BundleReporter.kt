/*
 * Sends preload and download lifecycle events to logging. Each handled callback builds a JSON
 * payload with BaseReport and passes it to reportEvent, which writes a debug line and hands the
 * event to KrnLogger. Success and failure share one result event name and differ only in the error
 * string.
 */
package com.kuaishou.krn.bundle.download

import com.kuaishou.krn.KrnLogger
import com.kuaishou.krn.context.KrnBundleInfo
import com.kuaishou.krn.log.KrnLog
import com.kuaishou.krn.model.BundleMeta
import com.kuaishou.krn.stats.BaseReport

class BundleReporter : BundleListener {

    /**
     * The error, parse and install callbacks only call the empty defaults, so they report nothing.
     */
    override fun onBundleError(bundleMeta: BundleMeta, throwable: Throwable) {
        super.onBundleError(bundleMeta, throwable)
    }

    override fun onBundleParsed(bundleMeta: BundleMeta) {
        super.onBundleParsed(bundleMeta)
    }

    override fun onBundleInstalled(bundleMeta: BundleMeta) {
        super.onBundleInstalled(bundleMeta)
    }

    override fun onPreloadStart() {
        super.onPreloadStart()
        // The start event carries an empty payload.
        reportEvent("krn_bundle_preload_start", "")
    }

    override fun onPreloadSuccess() {
        super.onPreloadSuccess()
        // The cast picks the BaseReport constructor that takes a KrnBundleInfo. Preload results
        // carry no bundle, and a null error marks success.
        reportEvent("krn_bundle_preload_result", BaseReport(null as KrnBundleInfo?, null).toJson())
    }

    override fun onPreloadFailure(throwable: Throwable) {
        super.onPreloadFailure(throwable)
        reportEvent(
            "krn_bundle_preload_result",
            BaseReport(
                null as KrnBundleInfo?,
                throwable.toString()
            ).toJson()
        )
    }

    override fun onDownloadStart(bundleMeta: BundleMeta) {
        super.onDownloadStart(bundleMeta)
        reportEvent("krn_bundle_download_start", BaseReport(bundleMeta).toJson())
    }

    override fun onDownloadSuccess(bundleMeta: BundleMeta) {
        super.onDownloadSuccess(bundleMeta)
        reportEvent("krn_bundle_download_result", BaseReport(bundleMeta).toJson())
    }

    override fun onDownloadFailure(bundleMeta: BundleMeta, throwable: Throwable) {
        super.onDownloadFailure(bundleMeta, throwable)
        reportEvent("krn_bundle_download_result", BaseReport(bundleMeta, throwable.toString()).toJson())
    }

    private fun reportEvent(eventName: String, payload: String) {
        KrnLog.debug("$eventName ===> $payload")
        KrnLogger.logInfo(eventName, payload)
    }
}
