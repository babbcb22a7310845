package com.kwai.modules.arch.data.cache.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.kwai.modules.arch.data.cache.db.entity.CacheEntity

@Dao
interface CacheDao {
    /**
     * A row with the same type and host overwrites the stored one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CacheEntity)

    /**
     * Matches the unique (type, host) index, so at most one row comes back.
     */
    @Query("SELECT * FROM data_cache WHERE type = :cacheType and host = :host")
    fun queryEntity(cacheType: Int, host: String): CacheEntity?

    @Query("DELETE FROM data_cache WHERE type = :cacheType")
    fun deleteByType(cacheType: Int)
}
