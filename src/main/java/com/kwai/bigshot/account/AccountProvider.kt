/*
 * Adapts the AccountManager singleton to UserTokenProvider: each method fetches getInstance and
 * forwards the call, and isLogin and getUserName are extra members outside the interface.
 */
package com.kwai.bigshot.account

import com.kwai.account.spi.UserTokenProvider

class AccountProvider : UserTokenProvider {
    fun isLogin(): Boolean {
        return AccountManager.getInstance().isLogin()
    }

    override fun getUserId(): String? {
        return AccountManager.getInstance().getUserId()
    }

    fun getUserName(): String {
        return AccountManager.getInstance().getUserName()
    }

    override fun getPassToken(): String? {
        return AccountManager.getInstance().getPassToken()
    }

    override fun getToken(): String? {
        return AccountManager.getInstance().getToken()
    }
}
