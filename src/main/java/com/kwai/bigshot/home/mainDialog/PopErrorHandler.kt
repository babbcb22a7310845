/*
 * Turns any error from the config request, including the timeout, into false, so the dialog chain
 * goes on to the next task instead of ending with an error.
 */
package com.kwai.bigshot.home.mainDialog

import com.kwai.report.logging.ReportLogger
import io.reactivex.functions.Function

internal object PopErrorHandler : Function<Throwable, Boolean> {
    override fun apply(it: Throwable) = handleNeedPopError(it)

    fun handleNeedPopError(it: Throwable): Boolean {
        ReportLogger.logInfo(MainDialogPresenter.TAG, "needPopObservable error = ${it.message}")
        it.printStackTrace()
        return false
    }
}
