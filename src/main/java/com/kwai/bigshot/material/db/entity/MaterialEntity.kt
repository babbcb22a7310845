/*
 * Holds one saved material row. The composite key lets the same id appear once under each type,
 * and the mutable defaults let Room fill the fields.
 */
package com.kwai.bigshot.material.db.entity

import androidx.room.Entity

/**
 * 本地素材表
 */
@Entity(
    tableName = "materials",
    primaryKeys = ["type", "id"]
)
class MaterialEntity() {
    var type: Int = 0
    var id: String = ""
    var name: String = ""
    var coverUrl: String = ""

    var sortOrder: Int = 0
    var addedTime: Long = 0L
    var updatedTime: Long = 0L
    var state: Int = 0
}
