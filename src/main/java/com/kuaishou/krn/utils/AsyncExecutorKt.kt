/*
 * Runs a task off the main thread: scheduled on the async scheduler when called from the main
 * thread, otherwise run synchronously on the caller's thread.
 */
package com.kuaishou.krn.utils

import com.kwai.async.KwaiSchedulers
import com.velbeno.utility.ThreadUtils

fun execute(runnable: Runnable) {
    //如果在主线程，放到异步线程执行
    if (ThreadUtils.isMainThread()) {
        KwaiSchedulers.ASYNC.scheduleDirect(runnable)
    } else {
        runnable.run()
    }
}
