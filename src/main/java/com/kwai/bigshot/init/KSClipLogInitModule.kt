/*
 * Routes KSClipLog output to KSClipLoggerImpl, passing two true flags.
 */
package com.kwai.bigshot.init

import com.kwai.video.clipkit.KSClipLog

class KSClipLogInitModule : InitModule() {

    override fun onCreate() {
        KSClipLog.setKSClipLogger(KSClipLoggerImpl(), true, true)
    }
}
