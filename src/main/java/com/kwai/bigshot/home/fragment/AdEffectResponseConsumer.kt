/*
 * Handles the ad-effect response by logging its message. Only when status is 0 does it record in
 * AppPreferences that the effect was sent, so later launches skip the request.
 */
package com.kwai.bigshot.home.fragment

import com.kwai.module.data.dto.ResponseDTO
import com.kwai.report.logging.ReportLogger
import com.kwai.bigshot.prefs.AppPreferences
import io.reactivex.functions.Consumer

object AdEffectResponseConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as ResponseDTO<Any>
        ReportLogger.logInfo("NewMainFragment", "response result = ${response.message}")
        if (response.status == 0) {
            AppPreferences.getInstance().setSentKsAdEffect(true)
        }
    }
}
