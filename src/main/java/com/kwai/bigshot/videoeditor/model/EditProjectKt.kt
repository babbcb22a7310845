/*
 * Converts between EditProject and its database ProjectRecord. Saving copies the id and stamps the
 * current time and PROJECT_VERSION. Loading must run off the main thread: it reads a Document file
 * from dataPath, parses the document title as EditProject JSON, and attaches the record's version
 * and the document's project proto. When loading fails it returns null, and a missing file or
 * parse failure also sets deleteReason.
 */
@file:JvmName("EditProjectKt")

package com.kwai.bigshot.videoeditor.model

import com.kwai.bigshot.videoeditor.db.entity.DeleteReason
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord
import com.kwai.common.android.async.ThreadUtils
import com.kwai.common.json.JsonUtils2
import com.kwai.common.io.FileUtils
import com.kwai.editor_module.proto.Document
import java.io.File

internal fun EditProject.convertToProjectRecord(): ProjectRecord {
    return ProjectRecord().apply {
        projectId = this@convertToProjectRecord.projectId
        updateTime = System.currentTimeMillis()
        version = PROJECT_VERSION
    }
}

internal fun ProjectRecord.toEditProject(): EditProject? {
    ThreadUtils.checkNotMainThread()
    // A null dataPath returns null and leaves deleteReason unchanged.
    val nonNullCoverPath = dataPath ?: return null
    if (!FileUtils.exists(nonNullCoverPath)) {
        deleteReason = DeleteReason.DRAFT_MISS
        return null
    }

    return try {
        val document = Document.parseFrom(FileUtils.readBytes(File(nonNullCoverPath)))
        JsonUtils2.fromJson(
            document.title, EditProject::class.java
        ).also {
            it.version = version
            it.editData = document.project
        }
    } catch (e: Exception) {
        // Any read or parse exception lands here.
        deleteReason = DeleteReason.PARSER_FAIL
        null
    }
}

private const val PROJECT_VERSION = 1

internal val projectVersion: Int
    get() = PROJECT_VERSION
