/*
 * Runs Weibo OAuth sign-in and returns the result as an Observable of Bundle. login creates a
 * BehaviorSubject and wraps it in a WeiboAuthCallback. It passes that callback to
 * SinaWBAuthActivity together with the key, redirect URL and scope, then returns the subject
 * before the flow ends. On success the callback copies the token fields into a Bundle, writes the
 * same fields to preferences, then emits the Bundle and completes. On cancel or SDK error it fails
 * the subject with a LoginException.
 */
package com.kwai.component.accounts.platform

import android.app.Activity
import android.os.Bundle
import com.kwai.component.accounts.api.exception.LoginException
import com.kwai.component.accounts.api.model.LoginErrorCode
import com.kwai.component.accounts.api.platform.BaseLoginPlatform
import com.kwai.component.accounts.api.platform.Platform
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SinaWeiboPlatform(
    private val activity: Activity,
    private val apiKey: String,
    private val redirectUrl: String = "https://api.weibo.com/oauth2/default.html",
    private val scope: String = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"
) : BaseLoginPlatform(activity) {

    override fun getPlatformName(): String {
        return Platform.SINA_WEI_BO.platformName
    }

    override fun login(): Observable<Bundle> {
        val subject = BehaviorSubject.create<Bundle>()
        // The subject is returned at once and filled later by the callback. Callers should
        // subscribe before the flow finishes: after completion, a BehaviorSubject gives late
        // subscribers only onComplete, not the Bundle.
        SinaWBAuthActivity.start(activity, apiKey, redirectUrl, scope, WeiboAuthCallback(subject))
        return subject
    }

    /**
     * Uses the same keys as the Bundle built in onComplete. apply() updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    private fun saveToken(token: Oauth2AccessToken) {

        preferences.edit().putString("weibo_uid", token.uid)
            .putString("weibo_token", token.accessToken)
            .putString("weibo_user_name", token.screenName)
            .putString("weibo_refresh_token", token.refreshToken)
            .putLong("weibo_expires", token.expiresTime)
            .apply()

    }

    private inner class WeiboAuthCallback
    constructor(private val subject: BehaviorSubject<Bundle>) : WbAuthListener {
        override fun onComplete(token: Oauth2AccessToken) {
            val bundle = Bundle().apply {
                putString("weibo_uid", token.uid)
                putString("weibo_token", token.accessToken)
                putString("weibo_user_name", token.screenName)
                putString("weibo_refresh_token", token.refreshToken)
                putLong("weibo_expires", token.expiresTime)
            }
            // Saving comes before onNext, so code reacting to the emission already reads the new
            // token from preferences.
            saveToken(token);
            subject.onNext(bundle)
            // Completing right after the single emission lets a flatMap downstream finish once the
            // account request finishes.
            subject.onComplete()
        }

        override fun onCancel() {
            val code = LoginErrorCode.LOGIN_CANCEL
            // A user cancel becomes the framework's LOGIN_CANCEL code, not an SDK error code.
            subject.onError(LoginException(code.code, code.msg))
        }

        override fun onError(error: UiError) {
            // SDK failures keep the SDK's own error code and message.
            subject.onError(LoginException(error.errorCode, error.errorMessage))
        }

    }
}
