/*
 * Process-wide account facade: a lazily created singleton that forwards each AccountService call
 * to a delegate, which its init block sets to an Account over a freshly loaded AccountRecord.
 * updateUserInfo and logout also publish a login state, both to a non-sticky LiveData watched
 * through the observe and remove methods and as a Boolean on the LiveEventBus key "loginState".
 * refreshToken logs in again with the stored pass token and, on result 1, saves the returned token
 * and profile through the same delegate.
 */
package com.kwai.bigshot.account

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.NonStickyMutableLiveData
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kwai.modules.AppGlobals
import com.kwai.component.account.AccountSdk
import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.http.response.AccountResponse
import com.kwai.component.account.http.response.SnsBindListResponse
import com.kwai.component.account.http.response.SnsProfile
import com.kwai.module.component.thread.rx.RxSchedulers

class AccountManager(context: Context) : AccountService {

    private val loginState = NonStickyMutableLiveData<AccountState>()
    private val context: Context = context.applicationContext

    /**
     * Target of every forwarded call; if it were null, the safe calls below would fall back to
     * null, false or an empty string.
     */
    var delegate: AccountService? = null
        private set

    companion object {
        @Volatile

        private var instance: AccountManager? = null
        @JvmStatic
        fun getInstance(): AccountManager = instance ?: synchronized(this) {
            instance ?: AccountManager(AppGlobals.getGlobalContext()).also { instance = it }
        }

        /**
         * The init block sets delegate during construction, so the non-null assertion holds for
         * any instance returned by getInstance.
         */
        fun getDelegate(): AccountService = getInstance().delegate!!
    }

    override fun getUser(): User? {
        return delegate?.getUser()
    }

    override fun isVIP(): Boolean {
        return delegate?.isVIP() ?: false
    }

    override fun getUserName(): String {
        return delegate?.getUserName() ?: ""
    }

    override fun getUserId(): String? {
        return delegate?.getUserId()
    }

    override fun getAvatar(): String? {
        return delegate?.getAvatar()
    }

    override fun getToken(): String? {
        return delegate?.getToken()
    }

    override fun getTokenInfo(): TokenInfo? {
        return delegate?.getTokenInfo()
    }

    override fun getPassToken(): String? {
        return delegate?.getPassToken()
    }

    override fun getPassSecurity(): String? {
        return delegate?.getPassSecurity()
    }

    init {
        delegate = Account(AccountRecord())
    }

    override fun isLogin(): Boolean {
        return delegate?.isLogin() ?: false
    }

    override fun updateUserInfo(user: User?) {
        delegate?.updateUserInfo(user)
        // Posts LOGIN on every user-info update, whatever user is passed in.
        postLoginState(AccountState.LOGIN)
    }

    override fun saveToken(token: TokenInfo) {
        delegate?.saveToken(token)
    }

    override fun saveSnsProfile(snsProfile: SnsProfile) {
        delegate?.saveSnsProfile(snsProfile)
    }

    override fun saveSnsList(snsList: SnsBindListResponse) {
        delegate?.saveSnsList(snsList)
    }

    override fun getBindPhone(): String {
        return delegate?.getBindPhone() ?: ""
    }

    override fun logout() {
        delegate?.logout()
        postLoginState(AccountState.LOGOUT)
    }

    fun observeLogin(owner: LifecycleOwner, observer: Observer<AccountState>) {
        loginState.observe(owner, observer)
    }

    fun observeLoginForever(observer: Observer<AccountState>) {
        loginState.observeForever(observer)
    }

    fun removeLoginObserver(observer: Observer<AccountState>) {
        loginState.removeObserver(observer)
    }

    private fun postLoginState(state: AccountState) {
        // postValue delivers on the main thread, so this may run on any thread; if several posts
        // arrive before delivery, LiveData delivers only the last.
        loginState.postValue(state)
        // Mirrors the state as a Boolean, e.g. LOGOUT posts false.
        LiveEventBus.get("loginState", Boolean::class.java).post(state.isLogin)
    }

    override fun setAccountType(accountType: AccountType) {
        delegate?.setAccountType(accountType)
    }

    fun refreshToken() {
        // Skips the request when the record's token has no user id.
        if (!isLogin()) return
        AccountSdk.getInstance().api.loginWithPassToken()
                .subscribeOn(RxSchedulers.computationScheduler())
                .observeOn(RxSchedulers.mainScheduler())
                .subscribe({ response: AccountResponse ->
                    if (response.result == 1) {
                        // Runs on the main scheduler; results other than 1 are ignored, a null
                        // profile leaves the stored one unchanged, and failures go to
                        // RefreshErrorHandler.
                        saveToken(response.token)
                        val profile = response.profile
                        if (profile != null) {
                            saveSnsProfile(profile)
                        }
                    }
                }, RefreshErrorHandler)
    }

}
