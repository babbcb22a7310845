package com.kuaishou.krn

import com.kuaishou.krn.jsexecutor.JsExecutorType
import com.kuaishou.krn.log.KrnLog
import com.kuaishou.krn.prefs.DevSettings

object KrnLogger {

    /**
     * The value is read when the object is first accessed, so KrnManager must already be set up
     * before any KrnLogger call.
     */
    var jsExecutorType: JsExecutorType = KrnManager.get().initParams.jsExecutorType

    /**
     * 上报信息，需要跳过时不上报
     *
     * Reports a key/value message unless logging is skipped
     *
     * @param key 键。The key
     * @param value 值。The value
     */
    @JvmStatic
    fun logInfo(key: String, value: String) {
        if (shouldSkipLogging()) return
        KrnManager.get().initParams.logInfo(key, value)
    }

    /**
     * 上报告警信息，需要跳过时不上报
     *
     * Reports a key/value warning unless logging is skipped
     *
     * @param key 键。The key
     * @param value 值。The value
     */
    fun logWarn(key: String, value: String) {
        if (shouldSkipLogging()) return
        KrnManager.get().initParams.logWarn(key, value)
    }

    /**
     * 上报异常，需要跳过时不上报
     *
     * Reports an exception unless logging is skipped
     *
     * @param e 需要上报的异常。The exception to report
     */
    @JvmStatic
    fun logException(e: Throwable?) {
        if (shouldSkipLogging()) return
        KrnManager.get().initParams.logException(e)
    }

    /**
     * 上报错误信息，需要跳过时不上报
     *
     * Reports a key/value error unless logging is skipped
     *
     * @param key 键。The key
     * @param value 值。The value
     */
    @JvmStatic
    fun logError(key: String, value: String) {
        if (shouldSkipLogging()) return
        KrnManager.get().initParams.logError(key, value)
    }

    /**
     * 输出日志信息时，是否要跳过的函数
     *
     * Whether to skip the function when outputting log information
     *
     * @return true说明需要跳过，反之不需要 True means that it needs to be skipped, not vice versa
     */
    private fun shouldSkipLogging(): Boolean {
        // Release mode always reports, whatever the develop-mode switch says.
        if (KrnManager.get().isReleaseMode) {
            return false
        }

        // Outside release mode, reports are dropped only when hot update is on and the develop
        // upload switch is off. Otherwise they are reported as usual.
        if (KrnManager.get().isHotUpdateEnabled && DevSettings.getInstance().isLogExceptionUploadInDevelop.not()) {
            KrnLog.warn("目前处于开发者模式，埋点、异常动作已经触发，但是不会真正上报，如果非得在开发模式下上报，请打开【开发者模式下埋点、异常上报】开关")
            return true
        }

        return false
    }
}
