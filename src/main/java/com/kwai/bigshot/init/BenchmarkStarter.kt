/*
 * A single shared Runnable that starts BenchmarkConfigManager's async work when run.
 */
package com.kwai.bigshot.init

import com.kwai.video.clipkit.benchmark.BenchmarkConfigManager

object BenchmarkStarter : Runnable {
    override fun run() {
        BenchmarkConfigManager.getInstance().startAsync()
    }
}
