/*
 * Runs on the async init path. It initializes BenchmarkConfigManager with the application, then
 * posts BenchmarkStarter to AsyncHandlerThread so that it runs 5000 milliseconds later.
 */
package com.kwai.bigshot.init

import android.util.Log

import com.kwai.common.android.async.AsyncHandlerThread
import com.kwai.video.clipkit.benchmark.BenchmarkConfigManager

class BenchmarkInitModule : InitModule() {

    override fun asyncOnCreate() {
        super.asyncOnCreate()
        Log.w("BenchmarkInitModule", "BenchmarkInitModule asyncOnCreate")
        BenchmarkConfigManager.getInstance().init(application)
        // The post happens after init returns, so startAsync always follows init.
        AsyncHandlerThread.getInstance().postDelayed(BenchmarkStarter, 5000L)
    }

    override fun needAsyncInit(): Boolean = true
}
