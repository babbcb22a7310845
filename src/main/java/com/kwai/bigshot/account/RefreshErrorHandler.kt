/*
 * Stateless error consumer for refreshToken's subscription: each failure is logged under the
 * AccountManager tag and goes no further.
 */
package com.kwai.bigshot.account

import com.kwai.modules.log.LogFacade
import io.reactivex.functions.Consumer

object RefreshErrorHandler : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        logError(t)
    }

    private fun logError(throwable: Throwable) {
        LogFacade.withTag("AccountManager").e(throwable, "refreshToken fail")
    }

}
