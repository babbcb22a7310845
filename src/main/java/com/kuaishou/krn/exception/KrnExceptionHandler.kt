/*
 * Central handler for native-module exceptions and JS errors. Context-creation failures mark the
 * last context creation as failed and are rethrown; in development mode, other exceptions are only
 * logged. Otherwise, non-Krn exceptions trigger root cleanup through KrnDestroyListener,
 * JavascriptExceptions are reported as page errors with the current bundle info, and every
 * exception is logged, wrapped when needed.
 */
package com.kuaishou.krn.exception

import com.facebook.react.bridge.NativeModuleCallExceptionHandler
import com.facebook.react.common.JavascriptException
import com.krn.react.exception.KrnCreateReactContextException
import com.krn.react.exception.KrnJsErrorHandler
import com.kuaishou.krn.KrnLogger
import com.kuaishou.krn.context.ExtraInfoProvider
import com.kuaishou.krn.log.KrnLog
import com.kuaishou.krn.prefs.DevSettings
import com.kuaishou.krn.prefs.ReactContextState
import com.kuaishou.krn.stats.BaseReport
import com.kuaishou.krn.utils.execute
import com.kuaishou.krn.utils.format

/**
 * <pre>
 *     desc   : 统一异常处理
 * </pre>
 */
object KrnExceptionHandler : NativeModuleCallExceptionHandler, KrnJsErrorHandler {

    override fun handleException(e: Exception) {
        if (e is KrnCreateReactContextException) {
            // 更新设置ContextCreated的标识
            ReactContextState.getInstance().setLastContextCreateSuccess(false)
            // 这里直接crash
            throw e
        }
        if (DevSettings.getInstance().isDevelopmentMode) {
            KrnLog.logThrowable("处于开发者模式，异常错误不手动处理！", e)
        } else {
            // 非Krn内部的异常，才会上报
            if (e !is KrnException) {
                // KrnException instances skip root cleanup; everything else has its on-screen
                // roots released and given the error.
                KrnDestroyListener.reportError(e)
            }
            postToUiThread(e)
            KrnLogger.logException(wrapException(e))
        }
    }

    override fun handleNonFatalError(isFatal: Boolean, stack: String?, extraData: String?) {
        // 处理Error的情况
        if (!isFatal) {
            // Fatal errors are ignored here; a non-fatal one becomes a JavascriptException
            // carrying the stack text and extra data, so postToUiThread accepts it.
            val e = JavascriptException("这是非Fatal异常，异常堆栈为：$stack")
                .setExtraDataAsJson(extraData)
            postToUiThread(e)
        }
    }

    private fun postToUiThread(e: Throwable) {
        // Only JavascriptException is reported as a page error; other throwables return without
        // reporting.
        if (e !is JavascriptException) {
            return
        }
        execute(Runnable { reportPageError(e) })
    }

    /**
     * 上报页面异常
     */
    private fun reportPageError(e: Throwable) {
        KrnLog.logThrowable("JavascriptException has reported!", e)

        KrnLogger.logInfo(
            "krn_page_error", BaseReport(
                ExtraInfoProvider.getCurrentBundleInfo(),
                format(e)
            ).toJson()
        )
    }

    /**
     * [KrnException]和[JavascriptException]原样返回，其他异常包装为[KrnException]
     */
    private fun wrapException(e: Exception): Throwable {
        // Example: an IllegalStateException becomes KrnException(e), while a JavascriptException
        // is logged unchanged.
        return if (e is KrnException || e is JavascriptException) e else KrnException(e)
    }
}
