package com.kwai.bigshot.videoeditor.db.repository

import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord
import io.reactivex.z

interface ProjectStore {
    fun saveProject(projectRecord: ProjectRecord)

    fun getProject(projectId: String): ProjectRecord?

    fun updateProject(projectRecord: ProjectRecord)

    fun getAllProjects(): z<List<ProjectRecord>>

    /**
     * Marks the project deleted; its row is kept.
     */
    fun deleteProject(projectId: String)
}
