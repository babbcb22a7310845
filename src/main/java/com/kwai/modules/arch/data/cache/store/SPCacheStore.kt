/*
 * Implements the cache store contract on a SharedPreferences instance, storing each value as a
 * JSON string under a key. Only SPCacheData is written and only SPWhere queries are read or
 * removed. Other types are skipped without error. Reads parse the JSON into the class from
 * getDataClass. Unlike the database store, none of these methods checks the thread. Writes and
 * removals use apply, so they return before the change reaches disk.
 */
package com.kwai.modules.arch.data.cache.store

import android.content.SharedPreferences
import com.kwai.common.json.JsonProvider
import com.kwai.common.json.JsonUtils2
import com.kwai.modules.arch.data.cache.CacheData
import com.kwai.modules.arch.data.cache.SPCacheData
import com.kwai.modules.arch.data.cache.where.CacheWhere
import com.kwai.modules.arch.data.cache.where.SPWhere
import io.reactivex.Single

abstract class SPCacheStore<T>(private val sp: SharedPreferences) : BaseCacheStore<T>() {

    override fun addCache(cache: CacheData<T>, processor: CacheStore.CacheProcessor<CacheData<T>, CacheData<T>>?) {
        val result = processor?.process(cache)
        if (result?.isHandled == true) {
            return
        }
        // Cache data of any other type is dropped without a write.
        if (cache is SPCacheData) {
            // Only the payload is serialized; the key comes from the cache object.
            val json = JsonProvider.get().toJson(cache.data)
            sp.edit().putString(cache.key, json).apply()
        }
    }

    override fun getCache(where: CacheWhere, processor: CacheStore.CacheProcessor<CacheWhere, CacheData<T>>?): CacheData<T>? {
        val result = processor?.process(where)
        if (result?.isHandled == true) {
            return result?.data
        }
        // Queries without a key cannot match anything and yield null.
        if (where !is SPWhere) return null
        // A key that was never stored, or was removed, gives a cache miss.
        val jsonStr = sp.getString(where.key, null) ?: return null
        val data = JsonUtils2.fromJson(jsonStr, getDataClass())
        // The result keeps the key, so passing it back to addCache writes to the same entry.
        return SPCacheData(data, where.key)
    }

    override fun getCacheForSingle(where: CacheWhere, processor: CacheStore.CacheProcessor<CacheWhere, CacheData<T>>?): Single<CacheData<T>> {
        // Unlike the database store, the processor is not asked before subscribing.
        return Single.fromCallable {
            // The processor argument is passed on to getCache; a miss errors
            // the Single.
            getCache(where, processor) ?: throw IllegalArgumentException("Cannot find Cache")
        }
    }

    override fun removeCache(where: CacheWhere, processor: CacheStore.CacheProcessor<CacheWhere, Unit>?) {
        val result = processor?.process(where)
        if (result?.isHandled == true) {
            return
        }
        // Non-SPWhere queries remove nothing.
        if (where !is SPWhere) return
        sp.edit().remove(where.key).apply()
    }
}
