/*
 * Declares the MVP contract for login. A Presenter starts a login for a LoginType and has
 * dispose2, and a LoginView receives start, fail and complete callbacks. The username/password
 * variants add editor-action handling, WeChat and Weibo entries, forgot-password, and getters for
 * the form fields. Presenter and view build on the lifecycle-aware base types.
 */
package com.kwai.bigshot.login

import android.view.KeyEvent
import com.kwai.modules.arch.mvp.LifecycleBasePresenter
import com.kwai.modules.arch.mvp.LifecyclePresenterView
import com.drarotro.bean.CountryBean

interface LoginContract {
    interface Presenter : LifecycleBasePresenter {
        public fun login(loginType: LoginType)

        public fun dispose2()
    }

    interface LoginView : LifecyclePresenterView {
        /**
         * 登录开始
         */
        public fun onLoginStart()

        /**
         * 登录失败
         */
        fun onLoginFail(msg: String? = null)

        /**
         * 登录完成
         */
        public fun onLoginComplete()
    }

    /**
     * 用户名密码登录-Presenter
     */
    interface UserNameLoginPresenter : Presenter {

        /**
         * Takes the action id and the key event of an editor action, and the event may be null.
         * The Boolean result goes back to the caller.
         */
        public fun onEditorAction(actionId: Int, event: KeyEvent?): Boolean

        public fun loginWithWeChat()

        public fun loginWithWeibo()

        public fun onForgetPasswordClicked()
    }

    interface LoginPageView : LoginView {
        /**
         * The page reports which LoginType the presenter should use.
         */
        public fun getLoginType(): LoginType

        public fun getUserName(): String?

        public fun getPassword(): String?

        public fun getVerifyCode(): String?
        public fun getCountry():CountryBean
        /**
         * Text fields may be null, while getCountry always returns a CountryBean.
         */
        public fun getPhoneNumber():String?

        public fun onSubmitClick()
    }
}
