/*
 * Logs an account response at debug level by casting the incoming value to AccountResponse and
 * writing its toString through LogFacade.
 */
package com.kwai.bigshot.login

import com.kwai.component.account.http.response.AccountResponse
import com.kwai.modules.log.LogFacade
import io.reactivex.functions.Consumer

object AccountResponseLogger : Consumer<Any?> {
    override fun accept(response: Any?) {
        logResponse(response as AccountResponse?)
    }

    fun logResponse(response: AccountResponse?) {
        LogFacade.d(response.toString())
    }

}
