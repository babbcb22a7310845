/*
 * Saves, loads and deletes CacheEntity rows through the CacheDatabase DAO, accepting only
 * DatabaseWhere conditions.
 */
package com.kwai.modules.arch.data.cache.store.impl

import com.kwai.modules.arch.data.cache.DatabaseCacheData
import com.kwai.modules.arch.data.cache.db.CacheDatabase
import com.kwai.modules.arch.data.cache.db.entity.CacheEntity
import com.kwai.modules.arch.data.cache.where.CacheWhere
import com.kwai.modules.arch.data.cache.where.DatabaseWhere

class DatabaseCacheStore(
        private val database: CacheDatabase
): com.kwai.modules.arch.data.cache.store.DatabaseCacheStore<CacheEntity>() {
    override fun saveToDatabase(data: CacheEntity) {
        return database.getCacheDao().insert(data)
    }

    /**
     * Matches cacheType and host against the type and host columns, which CacheEntity maps to flag
     * and lastModified; no match returns null.
     */
    override fun loadFromDatabase(where: CacheWhere): DatabaseCacheData<CacheEntity>? {
        require(where is DatabaseWhere)
        return database.getCacheDao().queryEntity(where.cacheType, where.host)
                ?.run { DatabaseCacheData(this) }
    }

    override fun getDataClass(): Class<CacheEntity> = CacheEntity::class.java

    /**
     * Deletes every row of that type whatever its host; any other CacheWhere makes require throw
     * IllegalArgumentException.
     */
    override fun removeFromDatabase(where: CacheWhere) {
        require(where is DatabaseWhere)
        return database.getCacheDao().deleteByType(where.cacheType)
    }
}
