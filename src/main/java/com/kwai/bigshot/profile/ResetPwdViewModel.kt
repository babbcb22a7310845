package com.kwai.bigshot.profile

import androidx.databinding.BaseObservable

class ResetPwdViewModel : BaseObservable() {
    var code: String? = null
    var password: String? = null
}
