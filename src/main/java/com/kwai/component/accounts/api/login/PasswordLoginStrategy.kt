/*
 * Logs in with a username and password through the account SDK. The request runs on the
 * computation scheduler and results arrive on the main scheduler. The token is passed to the
 * listener as soon as the response arrives, then fetchAccountInfo builds the account that goes to
 * onAccount. Errors first reach the optional onError hook and then the listener via notifyError.
 */
package com.kwai.component.accounts.api.login

import com.kwai.component.account.AccountSdk
import com.kwai.component.accounts.api.listener.LoginListener
import com.kwai.component.accounts.api.model.AccountInfo
import com.kwai.module.component.thread.rx.RxSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 账号-密码登录
 */
class PasswordLoginStrategy constructor(private val account: String,
                                        private val passWd: String,
                                        private var verifyCode: String? = null,
                                        isGetProfileOnLogin: Boolean = true): BaseLoginStrategy(isGetProfileOnLogin) {

    /**
     * doOnError sits before subscribe, so the onError hook (for example LoginManager's counter)
     * runs before listener.onError.
     */
    override fun login(listener: LoginListener, onError: ((e: Throwable) -> Unit)?): Disposable {
        return AccountSdk.getInstance()
            .api
            .loginWithUsername(account, passWd)
            .subscribeOn(RxSchedulers.computationScheduler())
            .observeOn(RxSchedulers.mainScheduler())
            .flatMap { response ->
                notifyToken(listener, response.token)
                // flatMap chains the optional profile request, so onToken may already have fired
                // when a later profile failure reaches notifyError.
                fetchAccountInfo(response)
            }
            .doOnError(PasswordErrorHandler(onError))
            .subscribe(PasswordSuccessHandler(listener), Consumer {
                notifyError(listener, it)
            })
    }

    /**
     * Type string written to LoginManager's log.
     */
    override fun getType() = "account_pwd"

    /**
     * A null callback turns errors into no-ops at this step; the listener still gets them.
     */
    class PasswordErrorHandler(private val callback: ((Throwable) -> Unit)?) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            callback?.invoke(t)
        }
    }

    /**
     * Delivers the finished AccountInfo, with the user set only when the profile was fetched.
     */
    class PasswordSuccessHandler(private val listener: LoginListener) : Consumer<AccountInfo> {
        override fun accept(t: AccountInfo) {
            listener.onAccount(t)
        }
    }

}
