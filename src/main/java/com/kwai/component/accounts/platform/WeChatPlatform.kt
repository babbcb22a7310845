/*
 * Starts WeChat authorization and reports the result as an Observable of Bundle holding the code
 * under wechat_code. login first checks that WeChat is installed and new enough. If so, it gives
 * WeChatSSOActivity a WeChatAuthResponseHandler bound to a new BehaviorSubject; otherwise it fails
 * the subject at once with PLATFORM_UNINSTALL. The handler stores the code in preferences, then
 * emits it and completes. Cancel and errors become a LoginException.
 */
package com.kwai.component.accounts.platform

import android.app.Activity
import android.os.Bundle
import com.kwai.component.accounts.api.exception.LoginException
import com.kwai.component.accounts.api.model.LoginErrorCode
import com.kwai.component.accounts.api.platform.BaseLoginPlatform
import com.kwai.component.accounts.api.platform.Platform
import com.kwai.module.component.social.platform.wechat.WeChatConfig
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class WeChatPlatform(private val activity: Activity) : BaseLoginPlatform(activity) {

    override fun getPlatformName(): String {
        return Platform.WECHAT.platformName
    }

    override fun login(): Observable<Bundle> {
        val subject = BehaviorSubject.create<Bundle>()

        if (this.isWeChatInstalled()) {
            WeChatSSOActivity.start(activity, WeChatAuthResponseHandler(subject))
        } else {
            val code = LoginErrorCode.PLATFORM_UNINSTALL
            // The error is set before anyone subscribes. A BehaviorSubject passes a stored error
            // to later subscribers, so the caller of login still receives it.
            subject.onError(LoginException(code.code, code.msg))
        }

        return subject
    }

    // WeChat must be installed and support at least this API level
    fun isWeChatInstalled(): Boolean {
        return WXAPIFactory.createWXAPI(
            activity.applicationContext,
            WeChatConfig.getAppId(activity),
            true
        ).let {
            // Returns false if WeChat is absent or if its supported API value is below the
            // constant.
            it.isWXAppInstalled && it.wxAppSupportAPI >= 0x22000001
        }
    }

    fun saveAuthCode(code : String?) {
        // A null code is stored through putString(key, null), which SharedPreferences treats as
        // removing the key.
        preferences.edit().putString("wechat_authorization_code",code).apply()
    }

    private inner class WeChatAuthResponseHandler constructor(private val subject: BehaviorSubject<Bundle>) :
        WeChatAuthCallback {

        override fun onSuccess(resp: SendAuth.Resp) {
            val token = resp.code
            val bundle = Bundle().apply {
                putString("wechat_code", token)
            }
            // Stored before onNext, so observers of the emission can already read the saved code.
            saveAuthCode(token)
            subject.onNext(bundle)
            subject.onComplete()
        }

        override fun onCancel() {
            val code = LoginErrorCode.LOGIN_CANCEL
            subject.onError(LoginException(code.code, code.msg))
        }

        override fun onError(errCode: Int, errStr: String?, cause: Throwable?) {
            // Unlike cancel, this keeps the caller's code, message and cause.
            subject.onError(LoginException(errCode, errStr, cause))
        }

    }
}
