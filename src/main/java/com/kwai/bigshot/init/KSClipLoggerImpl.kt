/*
 * Forwards KSClipLog calls to ReportLogger under other level names. i and v go to logDebug, d goes
 * to logInfo, w goes to logWarn, and e goes to logError along with its throwable.
 */
package com.kwai.bigshot.init

import com.kwai.report.logging.ReportLogger
import com.kwai.video.clipkit.KSClipLogger

class KSClipLoggerImpl : KSClipLogger {
    override fun i(tag: String, msg: String?) {
        ReportLogger.logDebug(tag, msg)
    }

    override fun w(tag: String, msg: String?) {
        ReportLogger.logWarn(tag, msg)
    }

    override fun v(tag: String, msg: String?) {
        ReportLogger.logDebug(tag, msg)
    }

    override fun e(tag: String, msg: String?, tr: Throwable?) {
        ReportLogger.logError(tag, msg, tr)
    }

    override fun d(tag: String, msg: String?) {
        ReportLogger.logInfo(tag, msg)
    }
}
