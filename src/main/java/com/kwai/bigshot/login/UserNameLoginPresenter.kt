/*
 * Drives the login page by reading phone or password input from the view, showing a toast and
 * returning at the first failed check, and otherwise starting a LoginManager login. That login's
 * account callback goes to handleAccountInfo and its error message goes to onLoginFail. Each
 * subscription is added to the view's disposables. The WeChat entry and the IME Go action rerun
 * login with the view's current login type. The Weibo entry validates the phone number and
 * requests an SMS code, logging the outcome through AccountResponseLogger and ErrorLogger.
 */
package com.kwai.bigshot.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.kwai.bigshot.account.AccountType
import com.kwai.bigshot.profile.ForgetPasswordActivity
import com.kwai.common.codec.FileMd5
import com.kwai.common.lang.StringUtils
import com.kwai.component.account.AccountSdk
import com.kwai.component.account.data.TokenInfo
import com.kwai.component.accounts.api.LoginManager
import com.kwai.component.accounts.api.listener.LoginListener
import com.kwai.component.accounts.api.login.PasswordLoginStrategy
import com.kwai.component.accounts.api.login.PhoneLoginStrategy
import com.kwai.component.accounts.api.model.AccountInfo
import com.kwai.modules.toast.Toaster
import com.drarotro.R

class UserNameLoginPresenter(val mvpView: LoginContract.LoginPageView) :
    LoginPresenter(mvpView), LoginContract.UserNameLoginPresenter {
    override fun login(loginType: LoginType) {
        if (loginType === LoginType.PHONE) {
            val phone: String? = mvpView.getPhoneNumber()
            val phoneNum: String? = phone?.trim()
            // Emptiness is tested on the trimmed text, but the untrimmed phone is what gets
            // validated and sent.
            if (StringUtils.isEmpty(phoneNum)) {
                Toaster.showShortRes(R.string.phone_number_nothing)
                return
            }
            val countryBean = mvpView.getCountry()
            if (!LoginValidator.isPhoneNumberValid(
                    phone,
                    countryBean.getCountryUpper()
                )
            ) {
                Toaster.showShortRes(R.string.phone_number_error)
                return
            }

            val verifyCode: String? = mvpView.getVerifyCode()
            if (StringUtils.isEmpty(verifyCode)) {
                Toaster.showShortRes(R.string.empty_phone_code)
                return
            }
            // The view is told that login started only after every check has passed.
            mvpView.onLoginStart()
            val strategy = PhoneLoginStrategy(
                LoginValidator.withPlusPrefix(countryBean.getCountryCode()),
                phone!!,
                verifyCode!!
            )
            strategy.setGetProfileOnLogin(false)
            val disposable =
                LoginManager(mvpView.getContext2()).login(strategy, object : LoginListener {
                    // Nothing is done with the token; the result is handled only in onAccount.
                    override fun onToken(tokenInfo: TokenInfo) {

                    }

                    override fun onAccount(accountInfo: AccountInfo) {
                        handleAccountInfo(accountInfo, AccountType.PHONE, LoginType.PHONE)
                    }

                    override fun onError(code: Int, msg: String?, e: Throwable?) {
                        mvpView.onLoginFail(msg)
                    }
                })
            mvpView.getDisposables()!!.add(disposable)
        } else if (loginType === LoginType.PASSWORD) {
            val account = mvpView.getUserName()
            if (!LoginValidator.isDigitsOnly(account) && !LoginValidator.isEmailValid(account)) {
                Toaster.showShortRes(R.string.login_no_hava_login_name)
                return
            }
            val password: String? = mvpView.getPassword()
            // A null password counts as length 0, so null and anything under 6 characters, such as
            // "abc12", are rejected.
            if ((password?.length ?: 0) < 6) {
                Toaster.showShortRes(R.string.login_no_hava_login_pw)
                return
            }
            mvpView.onLoginStart()
            val strategy =
                PasswordLoginStrategy(account!!, FileMd5.md5Hex(password!!)!!)
            strategy.setGetProfileOnLogin(false)
            val disposable =
                LoginManager(mvpView.getContext2()).login(strategy, object : LoginListener {
                    override fun onToken(tokenInfo: TokenInfo) {

                    }

                    override fun onAccount(accountInfo: AccountInfo) {
                        handleAccountInfo(accountInfo, AccountType.USER_NAME, LoginType.PASSWORD)
                    }

                    override fun onError(code: Int, msg: String?, e: Throwable?) {
                        mvpView.onLoginFail(msg)
                    }
                })
            mvpView.getDisposables()!!.add(disposable)
        }
        // Tracking runs only when login reaches this point, so any early return on bad input skips
        // it; a login type other than PHONE or PASSWORD is still tracked.
        trackLoginChannel(loginType)
    }

    override fun onForgetPasswordClicked() {
        ForgetPasswordActivity.start(mvpView.getContext2())
    }

    override fun loginWithWeChat() {
        // Reuses login with whatever login type the view currently reports.
        login(mvpView.getLoginType())
    }

    override fun loginWithWeibo() {
        val phone: String? = mvpView.getPhoneNumber()
        val phoneNum: String? = phone?.trim()
        if (StringUtils.isEmpty(phoneNum)) {
            Toaster.showShortRes(R.string.phone_number_nothing)
            return
        }
        val countryBean = mvpView.getCountry()
        if (!LoginValidator.isPhoneNumberValid(
                phone,
                countryBean.getCountryUpper()
            )
        ) {
            Toaster.showShortRes(R.string.phone_number_error)
            return
        }
        // The submit callback fires only after the phone number has been validated.
        mvpView.onSubmitClick()
        // The country code gets a plus prefix, and the view's untrimmed phone is sent.
        val disposable = AccountSdk.getInstance().api.sendSmsCode(
            855,
            phone,
            LoginValidator.withPlusPrefix(countryBean.getCountryCode())
        ).subscribe(
            AccountResponseLogger,
            ErrorLogger
        )
        mvpView.getDisposables()!!.add(disposable)
    }

    /**
     * Only IME_ACTION_GO is consumed, by returning true after starting login; every other action
     * returns false.
     */
    override fun onEditorAction(i: Int, event: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_GO) {
            loginWithWeChat()
            return true
        }
        return false
    }
}
