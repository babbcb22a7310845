@file:JvmName("AppGlobals")

package com.kwai.modules

import android.content.Context

// UninitializedPropertyAccessException: lateinit property globalContext has not been initialized
lateinit var globalContext: Context

/**
 * These defaults hold until startup code assigns them.
 */
var isDebug: Boolean = false

var appName: String = ""

var channel: String = ""
