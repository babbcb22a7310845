/*
 * Wraps the per-user material database, which is opened again on every call through getUserId2.
 * Adding a row stamps addedTime and a rising sortOrder. refresh and refreshByType later stamp
 * updatedTime, which is how rows stop counting as new. The mutating and checking calls go through
 * ThreadUtils.checkThread first; the plain reads and replaceAll do not.
 */
package com.kwai.bigshot.material.db.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.kwai.bigshot.material.db.MaterialDatabase
import com.kwai.bigshot.material.db.entity.MaterialEntity
import com.kwai.common.android.async.ThreadUtils

abstract class MaterialRepository(private val context: Context) {

    /**
     * Names the database each call opens, so a changed value sends later calls to different stored
     * rows.
     */
    abstract fun getUserId2(): String

    fun contains(type: Int, id: String): Boolean {
        ThreadUtils.checkThread()
        val db = MaterialDatabase.getDatabase(getUserId2(), context)
        val materialDao = db.materialDao()
        return materialDao.findOne(type, id) != null
    }

    fun markAdded(materials: List<MaterialArg>): List<MaterialArg> {
        ThreadUtils.checkThread()
        val db = MaterialDatabase.getDatabase(getUserId2(), context)
        val materialDao = db.materialDao()
        val types = materials.map { it.type }
        val ids = materials.map { it.id }
        // The query can return extra rows from mixed pairs, so each argument is matched below on
        // both type and id.
        val models = materialDao.findByTypesAndIds(types, ids)
        // The copied list still holds the caller's MaterialArg objects, so isAdded is also set on
        // the inputs.
        return materials.toMutableList().onEach { material ->
            val model = models.find { material.type == it.type && material.id == it.id }
            material.isAdded = model != null
        }
    }

    fun add(type: Int, id: String, name: String, coverUrl: String, state: Int) {
        ThreadUtils.checkThread()
        val db = MaterialDatabase.getDatabase(getUserId2(), context)
        val materialDao = db.materialDao()

        // Orders start above 100000 for each type. With no rows, or a highest order of 50, the new
        // row gets 100001; with a highest order of 100005, it gets 100006.
        var sortOrder = 100_000
        val order = materialDao.getSortOrders(type).firstOrNull()
        if (order != null && order >= 100_000) {
            sortOrder = order
        }
        sortOrder++
        val materialEntity = MaterialEntity().also {
            it.type = type
            it.id = id
            it.name = name
            it.coverUrl = coverUrl
            it.state = state

            it.addedTime = System.currentTimeMillis()
            it.sortOrder = sortOrder
            it.updatedTime = 0L
        }
        // If the pair is already stored, this insert fails under Room's default abort conflict
        // strategy.
        materialDao.insert(materialEntity)
    }

    fun remove(type: Int, id: String) {
        ThreadUtils.checkThread()
        // Only the key fields are set because Room deletes by primary key; deleting an absent pair
        // changes nothing.
        val materialEntity = MaterialEntity().also {
            it.type = type
            it.id = id
        }
        MaterialDatabase.getDatabase(getUserId2(), context).materialDao().delete(materialEntity)
    }

    fun refresh(type: Int, id: String) {
        ThreadUtils.checkThread()
        val db = MaterialDatabase.getDatabase(getUserId2(), context)
        val materialDao = db.materialDao()

        val materialEntity = materialDao.findOne(type, id)

        if (materialEntity != null) {
            // Only rows still counted as new get stamped, so a second refresh keeps the first
            // refresh time. The row is written back either way.
            if (materialEntity.updatedTime <= materialEntity.addedTime) {
                materialEntity.updatedTime = System.currentTimeMillis()
            }
            materialDao.update(materialEntity)
        }
    }

    fun refreshByType(type: Int) {
        ThreadUtils.checkThread()
        val db = MaterialDatabase.getDatabase(getUserId2(), context)
        val materialDao = db.materialDao()

        val list = materialDao.findByType(type)

        // Applies the same stamping rule as refresh to every row of the type, then writes them in
        // one batch.
        list.onEach { item ->
            if (item.updatedTime <= item.addedTime) {
                item.updatedTime = System.currentTimeMillis()
            }
        }

        materialDao.updateAll(list)
    }

    fun findByType(type: Int): List<MaterialEntity> {
        val db = MaterialDatabase.getDatabase(getUserId2(), context)
        val materialDao = db.materialDao()
        return materialDao.findByType(type)
    }

    fun find(type: Int, id: String): MaterialEntity? {
        val db = MaterialDatabase.getDatabase(getUserId2(), context)
        val materialDao = db.materialDao()
        return materialDao.findOne(type, id)
    }

    fun observeAll(): LiveData<List<MaterialEntity>> {
        val db = MaterialDatabase.getDatabase(getUserId2(), context)
        val materialDao = db.materialDao()
        return materialDao.observeAll()
    }

    fun replaceAll(materials: List<MaterialEntity>) {
        val db = MaterialDatabase.getDatabase(getUserId2(), context)
        val materialDao = db.materialDao()
        // Writes each entity over the stored row with the same type and id; an entity with no
        // stored row is not inserted.
        return materialDao.updateAll(materials)
    }

    /**
     * Carries one type and id into markAdded and back out with isAdded filled in.
     */
    data class MaterialArg constructor(
        val type: Int, val id: String,
        var isAdded: Boolean = false
    )

    companion object {

    }
}
