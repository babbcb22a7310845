/*
 * Runs WeChat and Weibo logins and turns a platform account into a logged-in app user. login()
 * notifies the view, starts the platform login through LoginManager and reports the channel. When
 * onAccount fires, the token, any SNS profile and the account type go into AccountManager. The SNS
 * bind list is then requested, and the app's user profile is fetched. A profile success updates
 * user info, completes the view and reports success. A profile failure fails the view, logs the
 * account out and reports the error. Rx subscriptions are added to the view's disposables, which
 * dispose2 disposes.
 */
package com.kwai.bigshot.login

import android.app.Activity
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.AccountType
import com.kwai.bigshot.preference.SystemConfigStore
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.model.isResponseSuccess
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.component.account.AccountSdk
import com.kwai.component.accounts.api.LoginManager
import com.kwai.component.accounts.api.listener.LoginListener
import com.kwai.component.accounts.api.model.AccountInfo
import com.kwai.component.accounts.api.model.LoginErrorCode
import com.kwai.component.accounts.platform.SinaWeiboPlatform
import com.kwai.component.accounts.platform.WeChatAccountLogin
import com.kwai.component.accounts.platform.WeChatPlatform
import com.kwai.component.accounts.platform.WeiboAccountLogin
import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.http.response.SnsBindListResponse
import com.kwai.module.component.thread.rx.rxSubscribeIo
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.mvp.BasePresenter
import com.kwai.modules.arch.observer.BaseObserver
import com.kwai.report.ReportManager
import com.kwai.report.logging.ReportLogger
import com.drarotro.R
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

open class LoginPresenter(private val view: LoginContract.LoginView) : BasePresenter(), LoginContract.Presenter {
    private val TAG = "LoginPresenter"

    init {
        bindLifecycle(view.lifecycleOwner.lifecycle)
    }

    override fun subscribe() {
    }

    override fun login(loginType: LoginType) {
        view.onLoginStart()
        // PHONE and PASSWORD start no platform login here; for them only onLoginStart and the
        // channel report happen.
        if (loginType == LoginType.WE_CHAT) {
            loginWithWeChat()
        } else if (loginType == LoginType.WEI_BO) {
            loginWithWeibo()
        }
        // The channel is reported for every attempt, whatever its outcome.
        trackLoginChannel(loginType)
    }

    protected fun trackLoginChannel(loginType: LoginType) {
        val map = mutableMapOf<String, String>()
        // The channel label is the type's desc, e.g. WE_CHAT gives "wechat".
        map["channel"] = loginType.desc
        ReportManager.reportClickEvent("LOGIN_CHANNEL", map)
    }

    override fun dispose2() {
        view.getDisposables()!!.dispose()
    }

    private fun loginWithWeChat() {
        val activity = view.context2 as Activity
        val platform = WeChatPlatform(activity)
        val login = WeChatAccountLogin(platform, "vni_wechat")
        login.setGetProfileOnLogin(false)

        LoginManager(view.context2)
            .login(login, object : LoginListener {
                override fun onAccount(accountInfo: AccountInfo) {
                    handleAccountInfo(accountInfo, AccountType.WX, LoginType.WE_CHAT)
                }

                override fun onError(errCode: Int, msg: String?, e: Throwable?) {
                    // Only a missing WeChat app gets a specific message; every other error calls
                    // onLoginFail() without a reason, which shows the generic failure toast.
                    if (errCode == LoginErrorCode.PLATFORM_UNINSTALL.code) {
                        view.onLoginFail(view.context2.getString(R.string.login_failed_uninstall_wechat))
                    } else {
                        view.onLoginFail()
                    }
                }

                // Tokens are taken from accountInfo in onAccount, so this callback does nothing.
                override fun onToken(tokenInfo: TokenInfo) {
                }
            })
    }

    private fun loginWithWeibo() {
        val redirectUrl = SystemConfigStore.getApiBaseUrl()
        val activity = view.context2 as Activity
        val platform = SinaWeiboPlatform(activity, "YOUR_WEIBO_APP_KEY", redirectUrl)
        val login = WeiboAccountLogin(platform, "vni_sina")
        login.setGetProfileOnLogin(false)

        LoginManager(view.context2)
            .login(login, object : LoginListener {
                override fun onAccount(accountInfo: AccountInfo) {
                    handleAccountInfo(accountInfo, AccountType.WB, LoginType.WEI_BO)
                }

                // Every Weibo error gets the generic failure message.
                override fun onError(errCode: Int, msg: String?, e: Throwable?) {
                    view.onLoginFail()
                }

                override fun onToken(tokenInfo: TokenInfo) {
                }
            })
    }

    /**
     * The token is stored before the profile request is made, and the SNS profile is saved only
     * when it is non-null.
     */
    protected fun handleAccountInfo(accountInfo: AccountInfo, accountType: AccountType, loginType: LoginType) {
        AccountManager.getInstance().apply {
            saveToken(accountInfo.tokenInfo)
            accountInfo.profile?.run { saveSnsProfile(this) }
            setAccountType(accountType)
        }

        // hideKeyboard fires the SNS bind list request. It does not gate fetchUserProfile, which
        // starts right after.
        hideKeyboard()

        fetchUserProfile(loginType)
    }

    /**
     * A stateless singleton that stores each bind list response in AccountManager.
     */
    private object SnsListConsumer : Consumer<SnsBindListResponse> {
        override fun accept(t: SnsBindListResponse) {
            saveSnsList(t)
        }

        private fun saveSnsList(snsList: SnsBindListResponse) {
            AccountManager.getInstance().saveSnsList(snsList)
        }
    }

    private fun hideKeyboard() {
        val client = AccountSdk.getInstance()
        // A failure of the bind list request is only logged. The disposable goes into the view's
        // set so dispose2 can cancel it.
        client.api
            .snsBindList
            .subscribe(SnsListConsumer, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    ReportLogger.logVerbose(TAG, "getSnsList failed= $t")
                }
            })
            .also { view.getDisposables()!!.add(it) }
    }

    private fun fetchUserProfile(loginType: LoginType) {
        val apiService = ApiServiceHolder.get().get(BigshotApi::class.java)
        val observer = object : BaseObserver<UserProfileData>(view) {
            override fun onNext(response: UserProfileData) {
                AccountManager.getInstance().updateUserInfo(response.userInfo)

                view.onLoginComplete()
                reportLoginResult(loginType, true, null)
            }

            // super.onError runs BaseObserver's own handling first.
            override fun onError(e: Throwable) {
                super.onError(e)

                ReportLogger.logVerbose(TAG, "get profile for login failed=$e")
                view.onLoginFail()
                // Logging out undoes the token and account type saved in handleAccountInfo, so a
                // failed profile fetch leaves no half-logged-in state.
                AccountManager.getInstance().logout()

                reportLoginResult(loginType,false, e.message)
            }
        }

        // The map step unwraps BaseResponse. A non-success response throws, so it reaches onError
        // with its message, and a null data field also fails there through the NPE.
        rxSubscribeIo<UserProfileData>(apiService.getUserProfile()
            .map(object : Function<BaseResponse<UserProfileData>, UserProfileData> {
                @Throws(Exception::class)
                override fun apply(t: BaseResponse<UserProfileData>): UserProfileData {
                    if (!t.isResponseSuccess()) {
                        throw IllegalStateException("Get profile response error: ${t.message}")
                    }
                    return t.data!!
                }
            }), observer)
    }


    /**
     * Example: WEI_BO failing with message "timeout" gives status=fail, error=timeout,
     * channel=weibo. A null error omits the error key.
     */
    private fun reportLoginResult(type: LoginType,success:Boolean, error: String?) {
        val map = mutableMapOf<String, String>()
        map["status"] = if (success) "success" else "fail"
        error?.let {
            map["error"] = it
        }
        map["channel"] = type.desc
        ReportManager.reportClickEvent("LOGIN_FINISH", map)
    }
}
