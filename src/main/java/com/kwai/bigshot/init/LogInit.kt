/*
 * Sets up logging at app create. It installs AppLogger, makes LogBridge the LogFacade delegate,
 * and gives LoggerRegistry an anonymous Logger2 that writes to ReportLogger. In debug builds it
 * also enables image-loader debug output.
 */
package com.kwai.bigshot.init

import com.kwai.bigshot.log.AppLogger
import com.kwai.module.component.log.LogFacade
import com.kwai.module.component.log.Logger2
import com.kwai.module.component.log.LoggerRegistry
import com.kwai.modules.imageloader.ImageLoader2
import com.kwai.report.logging.ReportLogger

class LogInit : InitModule() {
    override fun onCreate() {
        AppLogger.install()
        LogFacade.setDelegate(LogBridge())
        // The levels map as written: verbose and warn go to logInfo, debug goes to logVerbose,
        // info goes to logDebug, and error goes to logWarn.
        LoggerRegistry.setDelegate(object: Logger2 {
            override fun verbose(tag: String, msg: String, vararg args: Any?) {
                ReportLogger.logInfo(tag, formatMessage(msg, *args))
            }

            override fun debug(tag: String, msg: String, vararg args: Any?) {
                ReportLogger.logVerbose(tag, formatMessage(msg, *args))
            }

            override fun info(tag: String, msg: String, vararg args: Any?) {
                ReportLogger.logDebug(tag, formatMessage(msg, *args))
            }

            override fun warn(tag: String, msg: String, vararg args: Any?) {
                ReportLogger.logInfo(tag, formatMessage(msg, *args))
            }

            override fun error(tag: String, msg: String, vararg args: Any?) {
                ReportLogger.logWarn(tag, formatMessage(msg, *args))
            }
        })

        if (isDebug) {
            ImageLoader2.getInstance(application).setDebugEnabled(true)
        }
    }

    /**
     * Formats only when args are given. For example, "%d items" with no args is returned as is,
     * while "%d items" with 3 becomes "3 items".
     */
    private fun formatMessage(msg: String, vararg args: Any?): String {
        var message = msg
        if (args.isNotEmpty()) {
            message = String.format(message, *args)
        }
        return message
    }
}
