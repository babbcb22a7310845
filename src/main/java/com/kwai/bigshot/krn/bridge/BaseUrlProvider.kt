/*
 * Builds the API base URL: one fixed host in release mode, and otherwise a scheme and host picked
 * from developer settings.
 */
package com.kwai.bigshot.krn.bridge

import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.prefs.DevSettings

object BaseUrlProvider {
    fun resolveBaseUrl(): String {
        val krnManager = KrnManager.get()
        if (krnManager.isReleaseMode()) {
            return "https://api.apphost.example"
        }
        // The two flags are read on their own, so force-http together with test-service gives http
        // with the test host.
        return "${if (DevSettings.getInstance().isForceHttp()) "http" else "https"}" +
                "://${if (DevSettings.getInstance().isTestApiService()) "test.apphost.example" else "api.apphost.example"}"
    }
}
