/*
 * Gives Java and Kotlin callers a single static initialize entry point that takes the Application.
 */
package com.torvelia.app

import android.app.Application

object AppStarter {
    @JvmStatic
    fun initialize(app: Application) {
    }
}
