/*
 * Implements ProjectStore over EditDatabase's ProjectDao as a process-wide singleton. Save, get
 * and update call the DAO synchronously and first assert that they are off the main thread.
 * Listing returns the DAO's Single unchanged. Deletion is a soft delete carried out in the
 * background.
 */
package com.kwai.bigshot.videoeditor.db.repository

import com.kwai.bigshot.videoeditor.db.EditDatabase
import com.kwai.bigshot.videoeditor.db.entity.DeleteReason
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord
import com.kwai.common.android.async.ThreadUtils
import com.kwai.module.component.thread.TaskRunner
import io.reactivex.Single

class ProjectStoreImpl private constructor(
    private val database: EditDatabase
) : ProjectStore {

    override fun saveProject(projectRecord: ProjectRecord) {
        // These DAO calls block until the query finishes, so each one first checks that it is not
        // running on the main thread.
        ThreadUtils.checkNotMainThread()
        // Insert failures are printed and rethrown to the caller.
        try {
            this.database.projectDao().insert(projectRecord)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    override fun getProject(projectId: String): ProjectRecord? {
        ThreadUtils.checkNotMainThread()
        return this.database.projectDao().getProject(projectId)
    }

    override fun updateProject(projectRecord: ProjectRecord) {
        ThreadUtils.checkNotMainThread()
        this.database.projectDao().update(projectRecord)
    }

    override fun getAllProjects(): Single<List<ProjectRecord>> {
        return this.database.projectDao().getAllProjects()
    }

    /**
     * Returns before the row changes. The task reloads the record, sets DeleteFlag to 1 and the
     * reason to MANUAL_DELETE, and writes it back, so getAllProjects stops listing it. An unknown
     * id leaves the table unchanged.
     */
    override fun deleteProject(projectId: String) {
        TaskRunner.execute(Runnable {
            this.getProject(projectId).apply {
                this?.deleteFlag = 1
                this?.deleteReason = DeleteReason.MANUAL_DELETE
                this.let { projectRecord ->
                    projectRecord?.let {
                        this@ProjectStoreImpl.database.projectDao().update(it)
                    }
                }
            }
        })
    }

    companion object {
        private var instance: ProjectStore? = null

        fun getStore(database: EditDatabase): ProjectStore {
            // Once an instance exists, later calls return it and ignore their database argument.
            return instance ?: synchronized(ProjectStoreImpl::class) {
                instance ?: ProjectStoreImpl(database).also { instance = it }
            }
        }
    }
}
