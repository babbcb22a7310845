/*
 * Declares the Room queries on the Project table. insert replaces any row with the same ProjectId,
 * and getProject returns null when no row matches. getAllProjects returns, as a Single, only the
 * rows whose DeleteFlag is 0.
 */
package com.kwai.bigshot.videoeditor.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord
import io.reactivex.Single

@Dao
interface ProjectDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(projectRecord: ProjectRecord)

    @Query("SELECT * FROM Project WHERE ProjectId = :projectId")
    fun getProject(projectId: String): ProjectRecord?

    @Update
    fun update(projectRecord: ProjectRecord)

    @Query("SELECT * FROM Project WHERE DeleteFlag = 0")
    fun getAllProjects(): Single<List<ProjectRecord>>
}
