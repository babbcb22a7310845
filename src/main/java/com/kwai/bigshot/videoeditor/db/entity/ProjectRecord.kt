/*
 * Room entity for one row of the Project table, keyed by projectId, holding timestamps, paths and
 * soft-delete state.
 */
package com.kwai.bigshot.videoeditor.db.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Project")
class ProjectRecord {
    @ColumnInfo(name = "Status")
    var status: Int = 0

    /**
     * The field is nullable in Kotlin but annotated NonNull, so Room makes the column NOT NULL and
     * each record needs an id before it is inserted.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "ProjectId")
    var projectId: String? = null

    @ColumnInfo(name = "ProjectName")
    var projectName: String? = null

    @ColumnInfo(name = "CreateTime")
    var createTime: Long = 0L

    @ColumnInfo(name = "UpdateTime")
    var updateTime: Long = 0L

    @ColumnInfo(name = "OpenTime")
    var openTime: Long = 0L

    @ColumnInfo(name = "CoverPath")
    var coverPath: String? = null

    /**
     * A value of 0 keeps the project in getAllProjects. deleteProject sets it to 1, which hides
     * the row without removing it.
     */
    @ColumnInfo(name = "DeleteFlag")
    var deleteFlag: Int = 0

    /**
     * Stored as its Int code through DeleteReasonConverter.
     */
    @ColumnInfo(name = "DeleteReason")
    var deleteReason: DeleteReason? = null

    @ColumnInfo(name = "Version")
    var version: Int = 0

    /**
     * The saved draft file (`<projectId>.draft`) that toEditProject reads back.
     */
    @ColumnInfo(name = "DataPath")
    var dataPath: String? = null

    @ColumnInfo(name = "Duration")
    var duration: Long = 0L

}
