/*
 * Runtime exception whose message embeds the given error code and text.
 */
package com.kwai.component.accounts.api.exception

class LoginException(val errorCode: Int, val errorMsg: String?, val throwable: Throwable? = null) :
    RuntimeException("errorCode=$errorCode; errorMsg=$errorMsg", throwable)
