/*
 * Stores CacheEntity records in a given SharedPreferences file through the generic
 * SharedPreferences cache store.
 */
package com.kwai.bigshot.data.cache

import android.content.SharedPreferences
import com.kwai.modules.arch.data.cache.db.entity.CacheEntity
import com.kwai.modules.arch.data.cache.store.SPCacheStore

class SharedPrefsCache(prefs: SharedPreferences) :
    SPCacheStore<CacheEntity>(prefs) {

    override fun getDataClass(): Class<CacheEntity> = CacheEntity::class.java

}
