/*
 * Abstracts how SharedPreferences are obtained by name and mode and how a string set is read.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.content.SharedPreferences

interface IPreference {

  fun getSharedPreferences(context: Context, name: String, mode: Int): SharedPreferences

  fun getStringSetValues(preference: SharedPreferences): Set<String>
}
