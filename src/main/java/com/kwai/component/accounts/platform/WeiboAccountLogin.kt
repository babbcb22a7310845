/*
 * Turns a Weibo access token into a signed-in account. login subscribes to the platform's
 * Observable and takes weibo_token from the Bundle. It exchanges the token through
 * loginWithSnsToken on the computation scheduler and reports the resulting token on the main
 * scheduler. It then fetches the account info and passes it to the listener, while any error in
 * the chain goes to notifyError.
 */
package com.kwai.component.accounts.platform

import com.kwai.component.account.AccountSdk
import com.kwai.component.accounts.api.listener.LoginListener
import com.kwai.component.accounts.api.login.PlatformLoginStrategy
import com.kwai.component.accounts.api.model.AccountInfo
import com.kwai.module.component.thread.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class WeiboAccountLogin constructor(
    platform: SinaWeiboPlatform,
    passportAppId: String,
    fetchProfile: Boolean = true
) : PlatformLoginStrategy(platform, passportAppId, fetchProfile) {
    override fun login(listener: LoginListener, function: ((Throwable) -> Unit)?): Disposable {
        return platform.login().flatMap({
            // A missing token throws inside the mapper. RxJava delivers that as onError, so it
            // ends in notifyError like a network failure.
            val token = it.getString("weibo_token") ?: throw IllegalArgumentException("登陆异常，请检查微博登陆正常返回 token")
            loadWeiboAccountInfo(token, listener)
        }).subscribe(WeiboLoginConsumer(listener)) {
            notifyError(listener, it)
        }
    }

    override fun getType(): String {
        return platform.getPlatformName() ?: "Sina_WB"
    }

    private fun loadWeiboAccountInfo(code: String, listener: LoginListener): Observable<AccountInfo> {
        return AccountSdk.getInstance().api.loginWithSnsToken(passportAppId, code)
            .subscribeOn(RxSchedulers.computationScheduler())
            .observeOn(RxSchedulers.mainScheduler())
            .flatMap {
                // The token is reported first, so the listener gets it even if the later profile
                // fetch fails.
                notifyToken(listener, it.token)
                fetchAccountInfo(it)
            }
    }

    private class WeiboLoginConsumer<T>(listener: LoginListener): Consumer<T> {
        val listener: LoginListener = listener
        override fun accept(t: T) {
            // Safe only because the chain built in login always emits AccountInfo.
            this.listener.onAccount(t as AccountInfo)
        }

    }

}
