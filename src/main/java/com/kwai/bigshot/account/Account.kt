/*
 * Implements AccountService as a thin wrapper over one AccountRecord: getters read the record's
 * user, token and bind-list fields, and save, update and logout calls are handed to the record,
 * which persists them. Missing fields become empty strings for name, id, avatar, pass token,
 * security and phone, while getUser, getTokenInfo and getToken can return null. The account type
 * lives only on this object, starts as ANONYMOUS and is never written to the record.
 */
package com.kwai.bigshot.account

import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.http.response.SnsBindListResponse
import com.kwai.component.account.http.response.SnsProfile
import java.io.Serializable

class Account(private val accountInfo: AccountRecord) : AccountService, Serializable {

    override fun getUser(): User? {
        return accountInfo.user
    }

    private var mAccountType = AccountType.ANONYMOUS

    fun getAccountType(): AccountType? {
        return mAccountType
    }

    override fun isVIP(): Boolean {
        val user = accountInfo.user
        if (user != null && user.isVip()) {
            return true
        }
        return false
    }

    override fun getUserName(): String {
        return accountInfo.user?.name ?: ""
    }

    override fun getUserId(): String {
        // The id comes from the token rather than the user, so it is empty whenever no token is
        // stored.
        return accountInfo.token?.userId ?: ""
    }

    override fun getAvatar(): String {
        return accountInfo.user?.avatar ?: ""
    }

    override fun getTokenInfo(): TokenInfo? {
        return accountInfo.token
    }

    override fun getToken(): String? {
        return accountInfo.token?.token
    }

    override fun getPassToken(): String {
        return accountInfo.token?.passToken ?: ""
    }

    override fun getPassSecurity(): String {
        return accountInfo.token?.ssecurity ?: ""
    }

    override fun saveToken(token: TokenInfo) {
        accountInfo.saveToken(token)
    }

    override fun saveSnsProfile(snsProfile: SnsProfile) {
        accountInfo.saveSnsProfile(snsProfile)
    }

    override fun saveSnsList(snsList: SnsBindListResponse) {
        accountInfo.saveSnsList(snsList)
    }

    override fun getBindPhone(): String {
        return accountInfo.snsBindList?.bindPhone ?: ""
    }

    override fun logout() {
        accountInfo.logout()
    }

    override fun isLogin(): Boolean {
        return accountInfo.isLogin
    }

    override fun updateUserInfo(user: User?) {
        accountInfo.updateUserInfo(user)
    }

    override fun setAccountType(accountType: AccountType) {
        this.mAccountType = accountType
    }

}
