/*
 * Declares the Room queries over the materials table, whose rows are keyed by type and id
 * together. observeAll returns LiveData that Room re-runs whenever the table changes.
 */
package com.kwai.bigshot.material.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.kwai.bigshot.material.db.entity.MaterialEntity

@Dao
interface MaterialDao {

    @Insert
    fun insert(vararg entities: MaterialEntity)

    @Update
    fun update(vararg entities: MaterialEntity)

    @Update
    fun updateAll(entities: List<MaterialEntity>)

    @Delete
    fun delete(vararg entities: MaterialEntity)

    @Query("SELECT * FROM materials WHERE `type` = :type AND `id` = :id LIMIT 1")
    fun findOne(type: Int, id: String): MaterialEntity?

    @Query("SELECT * FROM materials WHERE `type` = :type")
    fun findByType(type: Int): List<MaterialEntity>

    /**
     * Filters each column separately, so it can return rows whose type and id came from different
     * pairs.
     */
    @Query("SELECT * FROM materials WHERE `type` in (:types) AND `id` in (:ids)")
    fun findByTypesAndIds(types: List<Int>, ids: List<String>): List<MaterialEntity>

    /**
     * Yields at most one value: the highest sortOrder stored for the type, or nothing when the
     * type has no rows.
     */
    @Query("SELECT DISTINCT `sortOrder` FROM `materials` WHERE `type` = :type ORDER BY `sortOrder` DESC LIMIT 1")
    fun getSortOrders(type: Int): List<Int>

    @Query("SELECT * FROM `materials`")
    fun observeAll(): LiveData<List<MaterialEntity>>
}
