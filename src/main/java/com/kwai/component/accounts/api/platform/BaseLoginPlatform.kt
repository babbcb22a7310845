/*
 * Base for login platforms that keeps the application context and gives subclasses, through
 * preferences, a private SharedPreferences file named platform_login.
 */
package com.kwai.component.accounts.api.platform

import android.content.Context
import android.content.SharedPreferences

abstract class BaseLoginPlatform(context: Context) : LoginPlatform {
  private val appContext: Context = context.applicationContext
  private var prefs: SharedPreferences = context.getSharedPreferences("platform_login", Context.MODE_PRIVATE)

  protected val preferences: SharedPreferences
    get() = prefs
}
