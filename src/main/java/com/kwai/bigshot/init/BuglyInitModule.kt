/*
 * Initializes CrashReport and tags the reports with the device id. ExceptionHandler2 is installed
 * only in non-debug builds.
 */
package com.kwai.bigshot.init

import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.modules.middleware.utils.ExceptionHandler2
import com.tencent.bugly.crashreport.CrashReport

class BuglyInitModule : InitModule() {

    override fun onCreate() {
        // The device id is read once and reused both as user data and as the user id.
        val did = DeviceIDUtil.getDeviceId(application)
        CrashReport.putUserData(application, "deviceID", did)
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", isDebug)
        CrashReport.setUserId(did)
        if (!isDebug) {
            ExceptionHandler2.install()
        }
    }
}
