package com.kwai.bigshot.init

import com.kuaishou.android.security.KSecurity

/**
 * Starts the security SDK, which RetrofitParams, Kanas and KRN ask for the OAID once it reports
 * itself initialized.
 */
class SecurityInitModule : InitModule() {
    override fun onCreate() {
        KSecurity.initialize(application, "YOUR_APP_ID")
    }
}
