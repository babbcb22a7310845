package com.kwai.component.accounts.api.listener

import com.kwai.component.account.data.TokenInfo
import com.kwai.component.accounts.api.model.AccountInfo

/**
 * 登录监听器
 */
interface LoginListener {

    /**
     * token回调
     */
    fun onToken(token: TokenInfo)

    /**
     * 完整account回调
     */
    fun onAccount(account: AccountInfo)

    /**
     * 异常回调
     */
    fun onError(errorCode: Int, errorMsg: String?, ex: Throwable?)
}
