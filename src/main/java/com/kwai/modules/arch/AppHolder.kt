package com.kwai.modules.arch

import android.app.Application
import com.kwai.common.util.AppUtils2

object AppHolder {
    /**
     * Read once when this class loads, so AppUtils2 must already have the Application.
     */
    @JvmStatic
    val application: Application = AppUtils2.getApplication()
}
