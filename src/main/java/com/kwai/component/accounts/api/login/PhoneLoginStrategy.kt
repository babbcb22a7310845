/*
 * Logs in with a country code, phone number and SMS code through the account SDK, prefixing the
 * country code with "+" when it lacks a sign. It shares the password strategy's flow: the request
 * runs on the computation scheduler and results arrive on the main scheduler. The token is
 * reported first, then fetchAccountInfo builds the account. Errors go to the onError hook before
 * reaching the listener through notifyError.
 */
package com.kwai.component.accounts.api.login

import com.kwai.component.account.AccountSdk
import com.kwai.component.accounts.api.listener.LoginListener
import com.kwai.component.accounts.api.model.AccountInfo
import com.kwai.module.component.thread.rx.RxSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 手机号-短信验证码登录 / 国内或海外
 */
class PhoneLoginStrategy(private val countryCode: String,
                         private val phoneNumber: String,
                         private val smsCode: String,
                         isGetProfileOnLogin: Boolean = true): BaseLoginStrategy(isGetProfileOnLogin) {

    /**
     * Like the password flow, doOnError runs the caller's hook before the subscriber's error
     * consumer calls notifyError.
     */
    override fun login(listener: LoginListener, onError: ((e: Throwable) -> Unit)?): Disposable {
        return AccountSdk.getInstance()
            .api
            // 连体代码 加 + 号
            .loginWithMobileCode(addPlusPrefix(countryCode), phoneNumber, smsCode)
            .subscribeOn(RxSchedulers.computationScheduler())
            .observeOn(RxSchedulers.mainScheduler())
            .flatMap { response ->
                notifyToken(listener, response.token)
                // Profile fetching, when enabled, happens after onToken, so a profile error still
                // follows a delivered token.
                fetchAccountInfo(response)
            }
            .doOnError(PhoneErrorHandler(onError))
            .subscribe(PhoneSuccessHandler(listener), Consumer {
                notifyError(listener, it)
            })
    }

    /**
     * Type string written to LoginManager's log.
     */
    override fun getType() = "phone_code"

    private fun addPlusPrefix(county: String) : String
    {
        var code = county
        // "86" becomes "+86"; "+86" and "-1" are returned unchanged.
        if (!code.startsWith("-") && !code.startsWith("+")) {
            code = "+$code"
        }
        return code
    }

    /**
     * A null callback means errors reach only the listener.
     */
    class PhoneErrorHandler(private val callback: ((Throwable) -> Unit)?) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            callback?.invoke(t)
        }
    }

    /**
     * Hands the final AccountInfo to listener.onAccount on the main scheduler.
     */
    class PhoneSuccessHandler(private val listener: LoginListener) : Consumer<AccountInfo> {
        override fun accept(t: AccountInfo) {
            listener.onAccount(t)
        }
    }

}
