package com.kwai.bigshot.account

import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.http.response.SnsBindListResponse
import com.kwai.component.account.http.response.SnsProfile

/**
 * Current account state and the calls that change it. userId and token are nullable, so callers
 * must not assume a logged-in user.
 */
interface AccountService {

    val isLogin: Boolean

    val userId: String?

    val userName: String

    val avatar: String

    val token: String?

    val tokenInfo: TokenInfo?

    val passToken: String?

    val passSecurity: String?


    val user: User

    val isVIP: Boolean

    val bindPhone: String?

    fun setAccountType(accountType: AccountType)

    fun updateUserInfo(user: User)

    fun saveToken(token: TokenInfo)

    fun saveSnsList(snsList: SnsBindListResponse)

    fun saveSnsProfile(snsProfile: SnsProfile)
    fun logout()
}
