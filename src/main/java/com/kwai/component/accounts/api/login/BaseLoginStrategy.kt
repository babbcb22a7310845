/*
 * Shared base for login strategies: after a login response, subclasses call notifyToken, then
 * fetchAccountInfo to build an AccountInfo, optionally enriched with a profile request, and
 * notifyError to turn any failure into a listener error code. The profile flag comes from the
 * constructor, can be changed with the setter, and subclasses may override its getter.
 */
package com.kwai.component.accounts.api.login

import com.kwai.component.account.AccountSdk
import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.http.KwaiException
import com.kwai.component.account.http.response.AccountResponse
import com.kwai.component.account.http.response.UserProfileResponse
import com.kwai.component.accounts.api.exception.LoginException
import com.kwai.component.accounts.api.listener.LoginListener
import com.kwai.component.accounts.api.model.AccountInfo
import com.kwai.component.accounts.api.model.LoginErrorCode
import com.kwai.module.component.thread.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Function

abstract class BaseLoginStrategy(isGetProfileOnLogin: Boolean) : LoginStrategy {

    private var fetchProfile: Boolean = isGetProfileOnLogin

    fun setGetProfileOnLogin(isGetProfileOnLogin: Boolean) {
        fetchProfile = isGetProfileOnLogin
    }

    /**
     * 登录后是否拉取 Profile，子类可覆盖
     */
    open fun isGetProfileOnLogin(): Boolean = fetchProfile

    /**
     * 回调 Token
     */
    protected fun notifyToken(listener: LoginListener, token: TokenInfo?) {
        // A null token produces no callback.
        token?.let { listener.onToken(it) }
    }

    /**
     * 获取完整的个人信息
     */
    protected fun fetchAccountInfo(response: AccountResponse): Observable<AccountInfo> {
        val token = response.token
        val profile = response.profile
        val isNewUser = response.isNewUser
        // The response's token, profile and new-user flag seed the result; the user field is
        // filled only when the profile is fetched.
        val accountInfo = AccountInfo(token, profile, isNewUser)
        // 获取 Profile 信息
        return if (isGetProfileOnLogin()) {
            // The profile request runs on the computation scheduler and is delivered on the main
            // scheduler; if it fails, the whole login chain errors and the listener gets
            // notifyError.
            AccountSdk.getInstance()
                .api
                .getProfile()
                .subscribeOn(RxSchedulers.computationScheduler())
                .observeOn(RxSchedulers.mainScheduler())
                .map(ProfileMapper(accountInfo))
        } else {
            // Without a profile fetch, the AccountInfo is emitted at once.
            Observable.just(accountInfo)
        }
    }

    /**
     * 回调异常
     */
    protected fun notifyError(listener: LoginListener, ex: Throwable) {
        // LoginException passes its own code, message and cause; KwaiException passes its fields
        // and itself; anything else maps to UNKNOWN_ERROR with the original throwable.
        when (ex) {
            is LoginException -> listener.onError(ex.errorCode, ex.errorMsg, ex.throwable)
            is KwaiException -> listener.onError(ex.mErrorCode, ex.mErrorMessage, ex)
            else -> listener.onError(LoginErrorCode.UNKNOWN_ERROR.code, LoginErrorCode.UNKNOWN_ERROR.msg, ex)
        }
    }


    class ProfileMapper(private val info: AccountInfo): Function<UserProfileResponse, AccountInfo> {

        override fun apply(t: UserProfileResponse): AccountInfo = attachUser(t)

        private fun attachUser(response: UserProfileResponse): AccountInfo {
            // Sets the user on the captured AccountInfo and returns that same instance instead of
            // a new one.
            info.user = response.userProfile
            return info
        }
    }

}
