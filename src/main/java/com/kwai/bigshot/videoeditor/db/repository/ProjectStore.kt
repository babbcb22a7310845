/*
 * Interface for saving, reading, updating, listing and deleting project records, so callers do not
 * depend on the Room DAO directly.
 */
package com.kwai.bigshot.videoeditor.db.repository

import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord
import io.reactivex.Single

interface ProjectStore {
    fun saveProject(projectRecord: ProjectRecord)

    fun getProject(projectId: String): ProjectRecord?

    fun updateProject(projectRecord: ProjectRecord)

    fun getAllProjects(): Single<List<ProjectRecord>>

    fun deleteProject(projectId: String)
}
