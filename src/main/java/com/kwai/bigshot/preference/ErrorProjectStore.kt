/*
 * Persists the path of one project in a private preferences file so it can be read back on a later
 * launch.
 */
package com.kwai.bigshot.preference

import android.content.Context
import com.drarotro.application.VniApplication

object ErrorProjectStore {
    /**
     * Created on first access of this object, which needs the application instance to exist by
     * then.
     */
    private val prefs = VniApplication.getInstance().getSharedPreferences("project", Context.MODE_PRIVATE)

    fun saveErrorProject(path: String?) {
        // Passing null removes the stored value, after which getErrorProject returns null.
        prefs.edit().putString("error_project", path).apply()
    }

    fun getErrorProject(): String? {
        return prefs.getString("error_project", null)
    }
}
