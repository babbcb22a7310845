package com.kwai.bigshot.login

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.kwai.common.lang.StringUtils

class SignInViewModel : BaseObservable() {
    var phone: String? = null
    var password: String? = null
    var verifyCode: String? = null
    var captcha: String? = null
    var userName: String? = null

    // Shown under the inputs by the login binding (include_login_input); null shows no error.
    @get:Bindable
    var accountErrorMsg: String? = null

    @get:Bindable
    var passwordErrorMsg: String? = null

    @get:Bindable
    var codeErrorMsg: String? = null

    @get:Bindable
    var phoneErrorMsg: String? = null

    @get:Bindable
    var phoneInput: String? = null

    @get:Bindable
    var passwordInput: String? = null

    @get:Bindable
    var codeInput: String? = null

    @get:Bindable
    val confirmPassword: String? = null

    fun clearPhoneInput(view: CharSequence?) {
        // Assigns only when there is text to clear, so an empty or null field is left as is.
        if (!StringUtils.isEmpty(this.phoneInput)) {
            this.phoneInput = ""
        }
    }

    fun clearPasswordInput(view: CharSequence?) {
        if (!StringUtils.isEmpty(this.passwordInput)) {
            this.passwordInput = ""
        }
    }

    fun clearCodeInput(view: CharSequence?) {
        if (!StringUtils.isEmpty(this.codeInput)) {
            this.codeInput = ""
        }
    }
}
