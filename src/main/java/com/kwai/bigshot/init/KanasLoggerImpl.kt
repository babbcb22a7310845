/*
 * Relays Kanas logger events and errors to ReportLogger at info level under the KanasLogger tag.
 * The key, value and throwable are formatted into the message text.
 */
package com.kwai.bigshot.init

import com.kwai.kanas.interfaces.KanasLogger
import com.kwai.report.logging.ReportLogger

class KanasLoggerImpl : KanasLogger {
    override fun logEvent(key: String?, value: String?) {
        ReportLogger.logInfo(
            "KanasLogger",
            "logEvent key=$key value=$value"
        )
    }

    override fun logErrors(throwable: Throwable?) {
        ReportLogger.logInfo(
            "KanasLogger",
            "logErrors throwable=$throwable"
        )
    }
}
