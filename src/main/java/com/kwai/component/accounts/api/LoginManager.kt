/*
 * Starts a login through a chosen LoginStrategy, logging its type and counting the failures the
 * strategy reports through its onError hook.
 */
package com.kwai.component.accounts.api

import android.content.Context
import com.kwai.component.accounts.api.listener.LoginListener
import com.kwai.component.accounts.api.login.LoginStrategy
import com.kwai.module.component.log.LogFacade
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger

/**
 * 账号管理：登录
 */
class LoginManager(context: Context) {

    private val appContext = context.applicationContext

    /**
     * Incremented once per error reported by a strategy; the shown code never resets it.
     */
    val errorCount = AtomicInteger(0)

    /**
     * Returns the strategy's Disposable so the caller can cancel the login in progress.
     */
    fun login(method: LoginStrategy, listener: LoginListener): Disposable {
        LogFacade.error("Login", "login by ${method.getType()}")
        // 开始登录
        return method.login(listener, onError = {
            LogFacade.error("Login", "onError count=${errorCount.incrementAndGet()}")
        })
    }
}
