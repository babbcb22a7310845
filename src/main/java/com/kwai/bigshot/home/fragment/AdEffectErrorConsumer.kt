/*
 * Logs any error from the ad-effect request; HomeFragment's sendAdEffect passes it as the error
 * handler.
 */
package com.kwai.bigshot.home.fragment

import com.kwai.report.logging.ReportLogger
import io.reactivex.functions.Consumer

object AdEffectErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val error = t
        ReportLogger.logError("NewMainFragment", "sendAdEffect error", error)
    }
}
