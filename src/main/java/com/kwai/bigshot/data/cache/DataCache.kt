/*
 * Holds one process-wide pair of cache stores, one backed by a private SharedPreferences file and
 * one by the application's cache database, created lazily on the first getInstance call.
 */
package com.kwai.bigshot.data.cache

import android.content.Context
import android.content.SharedPreferences
import com.kwai.modules.arch.data.cache.db.entity.CacheEntity
import com.kwai.modules.arch.data.cache.store.BaseCacheStore
import com.kwai.modules.arch.data.cache.store.impl.DatabaseCacheStore
import com.drarotro.application.VniApplication

class DataCache private constructor(context: Context) {

    /**
     * Keeps the application context, so the singleton does not hold on to a shorter-lived context
     * that the first caller passed.
     */
    private val context = context.applicationContext

    private val prefs = this.context.getSharedPreferences(
        "data_cache",
        Context.MODE_PRIVATE
    )

    fun getPrefs(): SharedPreferences = prefs
    fun getPrefsCache(): BaseCacheStore<CacheEntity> = prefsCache

    fun getDbCache(): BaseCacheStore<CacheEntity> = dbCache

    /**
     * Built from prefs, which must stay declared above this line so that it is initialized first.
     */
    private val prefsCache: BaseCacheStore<CacheEntity> = SharedPrefsCache(prefs)
    private var dbCache: BaseCacheStore<CacheEntity> = DatabaseCacheStore(VniApplication.getCacheDatabase())

    companion object {
        @Volatile
        private var instance: DataCache? = null

        // Double-checked lazy creation of the shared instance
        fun getInstance(context: Context): DataCache {
            return instance ?: synchronized(this) {
                instance ?: DataCache(
                    context
                ).also { instance = it }
            }
        }
    }
}
