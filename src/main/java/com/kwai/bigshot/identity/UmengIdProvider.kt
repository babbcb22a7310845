/*
 * Supplies the umeng id and caches it in the default shared preferences. UMConfigure is only asked
 * until a value has been stored under "umeng_id".
 */
package com.kwai.bigshot.identity

import android.preference.PreferenceManager

import com.kwai.modules.AppGlobals
import com.umeng.commonsdk.UMConfigure

class UmengIdProvider : com.kwai.account.spi.UmengIdProvider {
    override val umengId: String? get() {
        val sp = PreferenceManager.getDefaultSharedPreferences(AppGlobals.getGlobalContext())
        if (sp.contains("umeng_id")) {
            return sp.getString("umeng_id", null)
        } else {
            // If UMConfigure throws, nothing is cached and null is returned, so the next read
            // tries again.
            try {
                val uMengId = UMConfigure.getUMIDString(AppGlobals.getGlobalContext())
                // apply writes asynchronously, so the id is returned without waiting for the
                // write.
                sp.edit().putString("umeng_id", uMengId).apply()
                return uMengId
            } catch (e: Exception) {
                // no id available, falls through to null
            }
        }
        return null
    }

}
