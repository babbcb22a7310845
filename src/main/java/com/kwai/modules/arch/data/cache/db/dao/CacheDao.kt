package com.kwai.modules.arch.data.cache.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.kwai.modules.arch.data.cache.db.entity.CacheEntity

@Dao
interface CacheDao {
    /**
     * A row with the same cacheType and host overwrites the stored one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: CacheEntity)

    /**
     * Matches the full primary key, so at most one row comes back.
     */
    @Query("SELECT * FROM cache_data WHERE cacheType = :cacheType AND `host` = :host")
    fun queryEntity(cacheType: Int, host: String): CacheEntity?

    @Query("DELETE FROM cache_data where cacheType = :cacheType")
    fun deleteByType(cacheType: Int)
}
