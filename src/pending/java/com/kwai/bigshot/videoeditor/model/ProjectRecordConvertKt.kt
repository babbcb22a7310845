/*
 * Converts between EditProject and its database ProjectRecord. The record side keeps only the id,
 * timestamp and schema version; the project is rebuilt from the envelope file at coverPath, and a
 * missing or unreadable file sets deleteReason.
 */
package com.kwai.bigshot.videoeditor.model

import com.kwai.bigshot.videoeditor.db.entity.DeleteReason
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord
import com.kwai.common.android.thread.ThreadChecker
import com.kwai.common.io.FileUtils
import com.kwai.common.json.JsonUtils
import com.kwai.editor_module.edit.data.EditDataEnvelope
import java.io.File

fun currentVersion() = 1

fun EditProject.convertToProjectRecord(): ProjectRecord {
    return ProjectRecord().apply {
        projectId = this@convertToProjectRecord.projectId
        updateTime = System.currentTimeMillis()
        version = currentVersion()
    }
}

fun ProjectRecord.toEditProject(): EditProject? {
    // Reads and parses a file, so it must run off the main thread.
    ThreadChecker.assertWorkerThread()
    val coverPath = coverPath

    if (coverPath != null) {
        if (!FileUtils.exists(coverPath)) {
            deleteReason = DeleteReason.DRAFT_MISS
            return null
        }
        return try {
            val envelope = EditDataEnvelope.parse(FileUtils.readBytes(File(coverPath)))
            JsonUtils.fromJson(envelope.projectJson, EditProject::class.java).apply {
                // Version is taken from the record, overriding whatever the JSON held.
                version = this@toEditProject.version
                editData = envelope.editData
            }
        } catch (e: Exception) {
            // Covers read, envelope and JSON decoding failures alike.
            deleteReason = DeleteReason.PARSER_FAIL
            null
        }
    } else {
        // No deleteReason is set here, unlike the other null returns.
        return null
    }
}
