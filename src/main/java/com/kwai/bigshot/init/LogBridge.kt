/*
 * Adapts Logger2 calls to tagged LogFacade calls. verbose and debug both map to d. error also
 * writes to the Android Log.
 */
package com.kwai.bigshot.init

import android.util.Log

import com.kwai.module.component.log.Logger2
import com.kwai.modules.log.LogFacade

class LogBridge : Logger2 {

    override fun verbose(tag: String, msg: String, vararg args: Any?) {
        LogFacade.withTag(tag).d(msg, *args)
    }

    override fun debug(tag: String, msg: String, vararg args: Any?) {
        LogFacade.withTag(tag).d(msg, *args)
    }

    override fun info(tag: String, msg: String, vararg args: Any?) {
        LogFacade.withTag(tag).i(msg, *args)
    }

    override fun warn(tag: String, msg: String, vararg args: Any?) {
        LogFacade.withTag(tag).w(msg, *args)
    }

    override fun error(tag: String, msg: String, vararg args: Any?) {
        LogFacade.withTag(tag).e(msg, *args)
        // Log.e receives the raw msg, which is not formatted with the args.
        Log.e(tag, msg)
    }
}
