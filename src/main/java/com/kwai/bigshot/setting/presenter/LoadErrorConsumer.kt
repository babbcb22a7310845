/*
 * An Rx error handler for a failed user-info load: it prints the stack trace and writes one
 * verbose report-log line tagged AccountManager.
 */
package com.kwai.bigshot.setting.presenter

import com.kwai.report.logging.ReportLogger

object LoadErrorConsumer: io.reactivex.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        logError(throwable)
    }

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
        ReportLogger.logVerbose("AccountManager", "loadUserInfo fail for launch")
    }
}
