/*
 * Forwards preference lookups to Context.getSharedPreferences. getStringSetValues returns the
 * names of all stored entries, not a stored string set.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.content.SharedPreferences

/**
 * Default impl of [IPreference] to access SharedPreferences.
 */
class DefaultPreferencesAccessor : IPreference {

    override fun getStringSetValues(sp: SharedPreferences): Set<String> {
        return sp.all.keys
    }

    override fun getSharedPreferences(context: Context, name: String, mode: Int): SharedPreferences {
        return context.getSharedPreferences(name, mode)
    }
}
