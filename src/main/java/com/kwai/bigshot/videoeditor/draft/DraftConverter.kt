/*
 * Turns a stored project record into a draft model. A record whose edit project cannot be built is
 * flagged deleted in the store, and null is returned.
 */
package com.kwai.bigshot.videoeditor.draft

import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord
import com.kwai.bigshot.videoeditor.db.repository.ProjectStoreProvider
import com.kwai.bigshot.videoeditor.model.toEditProject
import com.kwai.common.android.async.ThreadUtils

fun ProjectRecord.toDraftModel(): DraftModel? {
    ThreadUtils.checkThread()
    val editProject = this.toEditProject()
    if (editProject == null) {
        // project invalid
        this.deleteFlag = 1
        ProjectStoreProvider.getStore().updateProject(this)
        return null
    }
    // The NEW_VERSION flag is what makes removeDrafts delete this draft from the project store
    // rather than AeDatabase.
    return DraftModel(null, editProject, DraftUpdateFlag.NEW_VERSION, this.coverPath, this.updateTime, this.openTime, this.duration)
}
