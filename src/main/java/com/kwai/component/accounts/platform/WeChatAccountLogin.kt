/*
 * Turns a WeChat authorization code into a signed-in account. login subscribes to the platform's
 * Observable and reads wechat_code from the emitted Bundle. It exchanges the code through
 * loginWithSnsCode on the computation scheduler and reports the token on the main scheduler. It
 * then fetches the account info, which goes to the listener, while any failure in the chain goes
 * to notifyError.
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

class WeChatAccountLogin constructor(
    platform: WeChatPlatform,
    passportAppId: String,
    fetchProfile: Boolean = true
) : PlatformLoginStrategy(platform, passportAppId, fetchProfile) {
    override fun login(listener: LoginListener, function: ((Throwable) -> Unit)?): Disposable {
        return platform.login().flatMap({
            // Throwing inside the flatMap mapper does not crash: RxJava routes it to onError, so
            // it reaches notifyError.
            val token = it.getString("wechat_code") ?: throw IllegalArgumentException("登陆异常，请检查微信登陆正常返回 token")
            loadWeChatAccountInfo(token, listener)
        }).subscribe(WeChatLoginConsumer(listener)) {
            notifyError(listener, it)
        }
    }

    override fun getType(): String {
        return platform.getPlatformName()?:"WeChat"
    }

    private fun loadWeChatAccountInfo(code : String, listener: LoginListener):Observable<AccountInfo> {
        return AccountSdk.getInstance().api.loginWithSnsCode(passportAppId,code)
            .subscribeOn(RxSchedulers.computationScheduler())
            .observeOn(RxSchedulers.mainScheduler())
            .flatMap {
                // The token reaches the listener before the account fetch starts, so it is
                // reported even if fetchAccountInfo later fails.
                notifyToken(listener, it.token)
                fetchAccountInfo(it)
            }
    }

    private class WeChatLoginConsumer<T>(listener: LoginListener):Consumer<T> {
        val listener: LoginListener = listener
        override fun accept(t: T) {
            // The cast holds because the chain built in login emits AccountInfo.
            this.listener.onAccount(t as AccountInfo)
        }

    }
}
