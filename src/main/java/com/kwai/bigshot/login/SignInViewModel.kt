/*
 * Holds the login form's state for data binding: plain fields whose values the fragment hands to
 * the presenter, plus bindable error messages and inputs. Each clear method ignores its text
 * parameter and resets one field only when that field is not already empty.
 */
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

    // Shown under the inputs by the login binding (include_login_input); null shows no error. Each
    // setter notifies the id that binding gives its message, so only that layout is refreshed.
    @get:Bindable
    var accountErrorMsg: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(7)
        }

    @get:Bindable
    var passwordErrorMsg: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(3)
        }

    @get:Bindable
    var codeErrorMsg: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(11)
        }

    @get:Bindable
    var phoneErrorMsg: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(8)
        }

    @get:Bindable
    var phoneInput: String? = null

    @get:Bindable
    var passwordInput: String? = null

    @get:Bindable
    var codeInput: String? = null

    /**
     * Declared as val with no initialiser other than null, so it always reads null.
     */
    @get:Bindable
    val confirmPassword: String? = null

    /**
     * Clears the account error when the text changes; assigning null goes through the setter, so
     * the bound message disappears.
     */
    fun clearAccountInput(view: CharSequence?) {
        if (!StringUtils.isEmpty(this.accountErrorMsg)) {
            this.accountErrorMsg = null
        }
    }

    /**
     * Resets the phone input to an empty string. The field has no custom setter, so no
     * property-change notification is sent.
     */
    fun clearPhoneInput(view: CharSequence?) {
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
