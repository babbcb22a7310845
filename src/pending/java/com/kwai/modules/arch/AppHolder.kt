@file:JvmName("AppHolder")

package com.kwai.modules.arch

import android.app.Application
import com.kwai.common.util.AppUtils2

/**
 * Read once when this file's class loads, so AppUtils2 must already have the Application.
 */
val application: Application = AppUtils2.getApplication()
