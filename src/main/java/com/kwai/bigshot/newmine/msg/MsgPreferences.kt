/*
 * Stores one admin request timestamp in a SerializedPrefs store that is created on first use. Each
 * accessor creates the store first, so either one can be called first.
 */
package com.kwai.bigshot.newmine.msg

import com.kwai.modules.AppGlobals
import com.drarotro.utils.SerializedPrefs

object MsgPreferences {

    private var prefs: SerializedPrefs? = null

    fun setAdminRequestTime(time: Long) {
        ensurePrefs()
        prefs?.putObject("admin_request_time", time)
    }

    fun getAdminRequestTime(): Long {
        ensurePrefs()
        val time = prefs?.getObject("admin_request_time")
        // A missing (null) entry, or any value not stored as a Long, reads back as 0.
        if (time is Long) {
            return time
        }
        return 0L
    }

    private fun ensurePrefs() {
        if (prefs == null) {
            prefs = SerializedPrefs(AppGlobals.getGlobalContext(), "msg_share_preference")
        }
    }
}
