/*
 * Sets up FileDownloader at application create. Its URL connection creator uses 15-second connect
 * and read timeouts and no proxy.
 */
package com.kwai.bigshot.init

import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection

import java.net.Proxy

class DownloadManagerInitModule : InitModule() {

    override fun onCreate() {
        System.err.println("DownloadManagerInitModule init")
        // The chained settings only take effect through the commit call at the end.
        FileDownloader.setupOnApplicationOnCreate(application)
            .connectionCreator(
                FileDownloadUrlConnection
                    .Creator(
                        FileDownloadUrlConnection.Configuration()
                            .connectTimeout(15_000)
                            .readTimeout(15_000)
                            .proxy(Proxy.NO_PROXY)
                    )
            )
            .commit()
    }
}
