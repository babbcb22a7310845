/*
 * Installs a global RxJava error handler at startup. Errors that reach RxJavaPlugins, such as
 * those from ERROR_CONSUMER subscriptions, are logged with this tag instead of crashing the app.
 */
package com.kwai.bigshot.init

import com.kwai.report.logging.ReportLogger
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

class RxJavaErrorInitModule : InitModule() {
    companion object {
        private const val TAG = "RxJavaErrorInitModule"
    }

    override fun onCreate() {
        super.onCreate()
        RxJavaPlugins.setErrorHandler(Consumer<Throwable> { throwable -> ReportLogger.logError(TAG, "Handle crash", throwable) })
    }
}
