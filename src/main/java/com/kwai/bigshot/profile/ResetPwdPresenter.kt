/*
 * Drives sending the verification code and resetting the password, reading every input from the
 * view and reporting back through its callbacks. sendVerifyCode first asks whether the account is
 * a phone number. It then requests an SMS code, with the area code given a plus prefix, or an
 * email code. resetPassword checks the code and password locally, sends the password as an MD5
 * hash, and treats result 1 as success. Each subscription goes into the view's disposables
 * container.
 */
package com.kwai.bigshot.profile

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.kwai.bigshot.login.LoginValidator
import com.kwai.common.codec.FileMd5
import com.kwai.common.lang.StringUtils
import com.kwai.component.account.AccountSdk
import com.kwai.component.account.http.response.AccountResponse
import com.kwai.modules.arch.mvp.BasePresenter
import com.kwai.modules.log.LogFacade
import com.kwai.modules.toast.Toaster
import com.drarotro.R
import io.reactivex.functions.Consumer

class ResetPwdPresenter(private val mvpView: ResetPwdContract.ResetPwdView) : BasePresenter(), ResetPwdContract.Presenter {
    init {
        // Runs at construction, so the view's lifecycleOwner must already be available.
        bindLifecycle(mvpView.lifecycleOwner.lifecycle)
    }

    override fun subscribe() {

    }

    override fun sendVerifyCode() {
        val isPhone = mvpView.isPhoneAccount()
        // Signals start before the request, so the view's countdown begins right away; only the
        // error callback undoes it.
        mvpView.onSendCodeStarted()

        if (isPhone) {
            // The !! throws if the account argument is missing.
            val phoneNumber = mvpView.getAccountForPhone()!!
            val areaCode = LoginValidator.withPlusPrefix(mvpView.getAreaCode())

            val sendCodeSubscription = AccountSdk.getInstance().api
                .sendSmsCode(1046, phoneNumber, areaCode)
                .subscribe(PasswordResetLogger) {
                    LogFacade.e(it)
                    mvpView.onSendCodeFailed()
                }
            mvpView.getDisposables()!!.add(sendCodeSubscription)
        } else {
            val email = mvpView.getAccountForEmail()
            val sendEmailSubscription = AccountSdk.getInstance().api
                .sendEmailCode(
                    8,
                    email!!
                ).subscribe(EmailCodeLogger) {
                LogFacade.e(it)
                mvpView.onSendCodeFailed()
            }
            mvpView.getDisposables()!!.add(sendEmailSubscription)
            Toaster.debugShort("邮箱验证未ready")
        }
    }

    override fun resetPassword() {
        val code = mvpView.getCode()
        val password = mvpView.getPassword()
        // An empty code stops here with a prompt, before the password is checked.
        if (StringUtils.isEmpty(code)) {
            Toaster.showShortRes(R.string.please_input_verify_code)
            return
        }
        // A null, empty or short password is rejected: "abc12" (5 characters) fails, "abc123"
        // passes.
        if (StringUtils.isEmpty(password) || password!!.length < 6) {
            Toaster.showShortRes(R.string.password_error)
            return
        }
        Toaster.debugShort("Passport SDK 未 完成更换密码接口!!")
        // Chooses the getter by account type and stops with a toast when the chosen value is
        // empty.
        val accountName = if (mvpView.isPhoneAccount()) mvpView.getAccountForPhone() else mvpView.getAccountForEmail()
        if (TextUtils.isEmpty(accountName)) {
            Toaster.showShort("用户名为空!!")
            return
        }
        val reset = AccountSdk.getInstance().api.resetPassword(
            accountName!!, FileMd5.md5(password), code
        )
        val subscribe = reset.subscribe({ accountResponse: AccountResponse ->
            if (accountResponse.result == 1) {
                mvpView.onResetSuccess()
            } else {
                mvpView.onResetPwdFailed()
            }
        }) { throwable: Throwable -> mvpView.onResetPwdFailed(throwable) }
        mvpView.getDisposables()!!.add(subscribe)
    }

    override fun onKey(keyCode: Int, event: KeyEvent?): Boolean {
        // Only a keyCode equal to EditorInfo.IME_ACTION_GO starts the reset; returning true marks
        // the action as handled.
        if (keyCode == EditorInfo.IME_ACTION_GO) {
            resetPassword()
            return true
        }
        return false
    }

    override fun needsSubscribe(): Boolean {
        return true
    }

    private object EmailCodeLogger : Consumer<AccountResponse> {
        override fun accept(accountResponse: AccountResponse) {
            logResponse(accountResponse)
        }

        private fun logResponse(accountResponse: AccountResponse) {
            LogFacade.d(accountResponse.toString())
        }
    }

    private object PasswordResetLogger : Consumer<AccountResponse> {
        override fun accept(accountResponse: AccountResponse) {
            logResponse(accountResponse)
        }

        private fun logResponse(accountResponse: AccountResponse) {
            LogFacade.d(accountResponse.toString())
        }
    }
}
