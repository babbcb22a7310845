package com.kwai.bigshot.profile

import androidx.databinding.BaseObservable

/**
 * Holds the typed verification code and new password for the fragment's getters.
 */
class ResetPwdViewModel : BaseObservable() {
    var verifyCode: String? = null
    var newPassword: String? = null
}
