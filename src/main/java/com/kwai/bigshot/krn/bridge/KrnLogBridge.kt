/*
 * Routes KRN framework log calls to ReportLogger at the matching level; only error passes the
 * Throwable on, while info, debug and warn drop it.
 */
package com.kwai.bigshot.krn.bridge

import com.kuaishou.krn.logger.KrnLogger
import com.kwai.report.logging.ReportLogger

class KrnLogBridge : KrnLogger {
    override fun info(tag: String?, msg: String?, tr: Throwable?) {
        ReportLogger.logInfo(tag, msg)
    }

    override fun debug(tag: String?, msg: String?, tr: Throwable?) {
        ReportLogger.logDebug(tag, msg)
    }

    override fun warn(tag: String?, msg: String?, tr: Throwable?) {
        ReportLogger.logWarn(tag, msg)
    }

    override fun error(tag: String?, msg: String?, tr: Throwable?) {
        ReportLogger.logError(tag, msg, tr)
    }
}
