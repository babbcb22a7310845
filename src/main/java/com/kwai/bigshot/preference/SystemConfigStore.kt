/*
 * Stores online configuration and meta info as JSON strings in a private preferences file, and
 * derives the API base address from the stored meta info.
 */
package com.kwai.bigshot.preference

import android.content.Context
import com.kwai.bigshot.model.SystemConfigInfo
import com.kwai.bigshot.model.SystemMetaInfo
import com.kwai.common.json.JsonUtils2
import com.drarotro.application.VniApplication

object SystemConfigStore {

    private val prefs = VniApplication.getInstance().getSharedPreferences("OnlineConfig", Context.MODE_PRIVATE)

    fun saveSystemConfig(config: SystemConfigInfo) {
        val str = JsonUtils2.toJson(config)
        // apply writes to disk asynchronously, though reads in the same process see the new value
        // at once.
        prefs.edit().putString("system_config", str).apply()
    }

    fun saveSystemMetaInfo(metaInfo: SystemMetaInfo) {
        val str = JsonUtils2.toJson(metaInfo)
        prefs.edit().putString("system_metaInfo", str).apply()
    }

    fun getSystemMetaInfo(): SystemMetaInfo? {
        // Returns null when nothing has been saved yet.
        val str = prefs.getString("system_metaInfo", null) ?: return null
        return JsonUtils2.fromJson(str, SystemMetaInfo::class.java)
    }

    fun getApiBaseUrl(): String {
        val info = getSystemMetaInfo();
        // Falls back to the fixed default when meta info, its meta object or the redirect field is
        // missing.
        return info?.meta?.sinaRedirectUrl ?: "https://api.service.example"
    }
}
