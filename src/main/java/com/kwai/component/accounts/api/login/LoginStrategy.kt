package com.kwai.component.accounts.api.login

import com.kwai.component.accounts.api.listener.LoginListener
import io.reactivex.disposables.Disposable

/**
 * 登录方式
 */
interface LoginStrategy {

    // 登录类型
    fun getType(): String

    /**
     * 开始登录
     */
    fun login(listener: LoginListener, onError: ((e: Throwable) -> Unit)?): Disposable

}
