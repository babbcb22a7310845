/*
 * Acts as an RxJava error consumer that casts its input to Throwable and logs it through
 * LogFacade.
 */
package com.kwai.bigshot.login

import com.kwai.modules.log.LogFacade
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Any?> {
    override fun accept(throwable: Any?) {
        logError(throwable as Throwable)
    }

    fun logError(e: Throwable) {
        LogFacade.e(e)
    }
}
