/*
 * Declares the two sides of the reset-password screen. The view supplies the account, area code,
 * code and password and receives the send and reset results. The presenter sends codes, resets the
 * password and handles editor actions.
 */
package com.kwai.bigshot.profile

import android.view.KeyEvent
import com.kwai.modules.arch.mvp.LifecyclePresenterView
import com.kwai.modules.arch.mvp.LifecycleBasePresenter

interface ResetPwdContract {
    interface ResetPwdView : LifecyclePresenterView {
        fun getAreaCode(): String
        fun getAccountForPhone(): String?
        fun getAccountForEmail(): String?
        fun isPhoneAccount(): Boolean
        fun getCode(): String?
        fun getPassword(): String?
        fun onSendCodeStarted()
        fun onSendCodeFailed()
        fun onResetSuccess()
        /**
         * The default null is used when the server answers without success rather than throwing.
         */
        fun onResetPwdFailed(e: Throwable? = null)
    }

    interface Presenter : LifecycleBasePresenter {
        fun sendVerifyCode()
        fun resetPassword()
        fun onKey(keyCode: Int, event: KeyEvent?): Boolean
    }
}
