/*
 * Carries a project id, an optional video track list and script draft data; editData and version
 * are transient, so Gson and Java serialization skip them, and a loader fills them in after
 * parsing.
 */
package com.kwai.bigshot.videoeditor.model

import com.kwai.editor_module.proto.Project
import com.kwai.module.data.model.BModel
import com.drarotro.model.ScriptJsonBean
import java.io.Serializable
import java.util.UUID

class EditProject(
    val projectId: String = "",
    var videoTrack: MutableList<VideoTrackData>? = null
) : BModel(), Serializable {
    @Transient
    var editData: Project? = null

    @Transient
    var version: Int = 1

    var scriptDraftData: ScriptJsonBean? = null

    fun getVideoTrackIds(): List<Long> {
        // Returns an empty list when videoTrack is null.
        return videoTrack?.map { it.id } ?: emptyList()
    }

    companion object {
        /**
         * Each call returns a new random UUID string.
         */
        fun createProjectId() = UUID.randomUUID().toString()
    }
}
