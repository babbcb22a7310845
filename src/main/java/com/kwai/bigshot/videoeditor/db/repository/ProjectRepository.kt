/*
 * Defines storage for canvas draft records: insert, lookup by project id, update, loading all as
 * an RxJava Single, and marking one deleted.
 */
package com.kwai.bigshot.videoeditor.db.repository

import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord
import io.reactivex.Single

/**
 * 描述:画布草稿数据访问层
 */
interface ProjectRepository {
  fun save(projectRecord: ProjectRecord)

  fun queryByProjectId(projectId: String): ProjectRecord?

  fun update(projectRecord: ProjectRecord)

  fun observeAll(): Single<MutableList<ProjectRecord>>

  fun markDeleted(projectId: String)
}
