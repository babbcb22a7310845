/*
 * Declares the account contract: queries for login state, identity, tokens, VIP status and bound
 * phone, plus setters that store tokens, social bindings, profile and user info, and a logout.
 */
package com.kwai.bigshot.account

import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.http.response.SnsBindListResponse
import com.kwai.component.account.http.response.SnsProfile

interface AccountService {

    fun isLogin(): Boolean

    fun getUserId(): String?

    fun getUserName(): String

    fun getAvatar(): String?

    fun getToken(): String?

    fun getTokenInfo(): TokenInfo?

    fun getPassToken(): String?

    fun getPassSecurity(): String?


    fun getUser(): User?

    fun isVIP(): Boolean

    fun getBindPhone(): String?

    fun setAccountType(accountType: AccountType)

    fun updateUserInfo(user: User?)

    /**
     * Takes a non-null TokenInfo, while getTokenInfo may return null.
     */
    fun saveToken(token: TokenInfo)

    fun saveSnsList(snsList: SnsBindListResponse)

    fun saveSnsProfile(snsProfile: SnsProfile)
    fun logout()
}
