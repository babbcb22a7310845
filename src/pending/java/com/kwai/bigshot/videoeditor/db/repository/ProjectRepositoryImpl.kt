/*
 * Backs the draft repository with the database's project DAO, as one shared instance. Save, query
 * and update call ThreadUtils.assertIOThread and run synchronously; observeAll returns the DAO's
 * Single directly; markDeleted queues its work on TaskRunner.
 */
package com.kwai.bigshot.videoeditor.db.repository

import com.kwai.bigshot.videoeditor.db.EditDatabase
import com.kwai.bigshot.videoeditor.db.entity.DeleteReason
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord
import com.kwai.common.android.thread.ThreadUtils
import com.kwai.module.component.async.TaskRunner
import io.reactivex.Single

class ProjectRepositoryImpl private constructor(private val database: EditDatabase) :
    ProjectRepository {
  override fun save(projectRecord: ProjectRecord) {
    ThreadUtils.assertIOThread()
    try {
      database.projectDao().insert(projectRecord)
    } catch (e: Exception) {
      e.printStackTrace()
      // Logs the failure, then rethrows it so callers still see the insert error.
      throw e
    }
  }

  override fun queryByProjectId(projectId: String): ProjectRecord? {
    ThreadUtils.assertIOThread()
    return database.projectDao().queryByProjectId(projectId)
  }

  override fun update(projectRecord: ProjectRecord) {
    ThreadUtils.assertIOThread()
    database.projectDao().update(projectRecord)
  }

  override fun observeAll(): Single<MutableList<ProjectRecord>> {
    return database.projectDao().observeAll()
  }

  override fun markDeleted(projectId: String) {
    // The read and rewrite happen inside the queued task, so this returns before the flag is
    // stored; an unknown id does nothing.
    TaskRunner.execute {
      val record = queryByProjectId(projectId)
      if (record != null) {
        // Soft delete: the row stays, flagged with deleted = 1 and a manual-delete reason.
        record.deleted = 1
        record.deleteReason = DeleteReason.MANUAL_DELETE
        database.projectDao().update(record)
      }
    }
  }

  companion object {
    private var instance: ProjectRepository? = null
    fun getRepository(database: EditDatabase): ProjectRepository {
      var _instance = getInstance()
      if (_instance == null) {
        synchronized(ProjectRepositoryImpl::class) {
          // Read again under the lock, so two threads that both passed the first null check build
          // only one instance.
          _instance = getInstance()
          if (_instance == null) {
            _instance = ProjectRepositoryImpl(
                database
            )
            setInstance(_instance)
          }
        }
      }
      return _instance!!
    }

      @JvmStatic
    private fun getInstance(): ProjectRepository? {
      return instance
    }

      @JvmStatic
      private fun setInstance(value: ProjectRepository?) {
      instance = value
    }
  }
}
