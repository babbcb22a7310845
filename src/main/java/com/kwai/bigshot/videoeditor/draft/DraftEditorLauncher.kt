/*
 * Opens the editor on a saved script draft. launchEditor loads the script bean into a fresh
 * ScriptEffect project. buildTracks then turns each video track entry into a ClipInfo and copies
 * the same id, path and cut into the matching chunk of that project. buildProject wraps the clips
 * with an aspect-ratio option and a watermark style. The editor is started from the draft box with
 * both the built Project and the AVProject.
 */
package com.kwai.bigshot.videoeditor.draft

import android.content.Context
import com.kwai.bigshot.model.ScriptOrientation
import com.kwai.bigshot.utils.PathUtil
import com.kwai.bigshot.videoeditor.model.VideoTrackData
import com.kwai.common.android.mime.MimeTypes
import com.kwai.editor_module.proto.ClipInfo
import com.kwai.editor_module.proto.Project
import com.kwai.editor_module.proto.TextStyle
import com.kwai.editor_module.proto.TrackOption
import com.drarotro.VNICore.Model.AVProject
import com.drarotro.VNICore.ScriptEffect
import com.drarotro.VNICore.Time.CMTime
import com.drarotro.VNICore.Time.CMTimeRange
import com.drarotro.model.ScriptJsonBean
import com.drarotro.utils.PrefsUtils
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.editor.TimelineScale
import java.util.ArrayList
import java.util.UUID

fun launchEditor(context: Context, videoTrack:List<VideoTrackData>,
                 scriptDraftData:ScriptJsonBean, projectId:String) {
    // Orientation 0 selects vertical 9:16; every other value selects horizontal 16:9.
    val previewRatio = if (scriptDraftData.getOrientation() == 0) ScriptOrientation.VERTICAL_9_X_16 else ScriptOrientation.HORIZONTAL_16_X_9
    // The watermark preference defaults to on when nothing is stored, and the value is cast
    // straight to Boolean.
    val waterMaskOpened = PrefsUtils.getValue(context, "waterMaskOpened", true) as Boolean
    val scriptEffect = ScriptEffect(context, UUID.randomUUID().toString())
    // This must run before buildTracks, which indexes the chunks this load creates in the project.
    AVProject.loadFromScriptBean(context, scriptEffect.getmProject(), scriptDraftData)
    EditorActivity.startWithProject(context,
            buildProject(buildTracks(videoTrack, scriptEffect.getmProject()),
                    previewRatio, waterMaskOpened),
            EditorActivity.From.DRAFT_BOX,
            scriptEffect.getmProject(), projectId, "")
}

/**
 * Precondition: the AVProject has at least as many chunks as there are track entries, since chunk
 * i is read for track i and a shortfall throws.
 */
fun buildTracks(videoTrack:List<VideoTrackData>, avProject:AVProject): Array<ClipInfo> {
    val clipInfoList = ArrayList<ClipInfo>()
    for (i in videoTrack.indices) {
        val trackData = videoTrack[i]
        val chunk = avProject.chunks[i]
        val imageSupport = MimeTypes.getInstance().hasSupportedType(trackData.path)
        val gifSupport = MimeTypes.getInstance().hasAlternateType(trackData.path)

        val clipInfo = ClipInfo()
        clipInfo.timestamp = trackData.id
        clipInfo.label = trackData.path
        // Supported image types get blend mode 0, alternate types get 1, and any other file leaves
        // blendMode at its default.
        if (imageSupport) {
            clipInfo.blendMode = 0
        } else if (gifSupport) {
            clipInfo.duration = 2.0
            clipInfo.blendMode = 1
        }
        clipInfo.startTime = TimelineScale.millisToSeconds(trackData.clipTimeRange.start.toDouble())
        clipInfo.duration = TimelineScale.millisToSeconds(trackData.clipTimeRange.duration.toDouble())
        clipInfoList.add(clipInfo)

        // The chunk takes the same id, file and cut as the clip (the script bean holds no media).
        chunk.setAssetId(clipInfo.timestamp)
        chunk.setFilePath(trackData.path)
        // Only a positive duration sets the chunk's edit range, so a zero-length cut leaves the
        // chunk's own range as it is.
        if (clipInfo.duration > 0) {
            chunk.setChunkEditTimeRange(CMTimeRange(CMTime(clipInfo.startTime),
                    CMTime(clipInfo.duration)))
        }

    }
    return clipInfoList.toTypedArray()
}

/**
 * Maps each aspect ratio to the editor's kind code; for example, VERTICAL_9_X_16 gives 4 and
 * ORIGIN gives 999. Because the when is exhaustive, a new enum value needs its own branch here.
 */
fun toEditorOrientation(orientation: ScriptOrientation):Int {
    return when(orientation) {
        ScriptOrientation.VERTICAL_9_X_16 -> 4
        ScriptOrientation.HORIZONTAL_16_X_9 ->0
        ScriptOrientation.VERTICAL_1_X_1 ->2
        ScriptOrientation.VERTICAL_3_X_4 ->3
        ScriptOrientation.VERTICAL_4_X_5 ->6
        ScriptOrientation.VERTICAL_6_X_7 ->5
        ScriptOrientation.HORIZONTAL_4_X_3 ->1
        ScriptOrientation.HORIZONTAL_21_X_9 ->7
        ScriptOrientation.ORIGIN -> 999
    }
}

/**
 * The project holds the clip array, an enabled track option whose kind is the ratio code, and a
 * text style used for the watermark.
 */
fun buildProject(trackArray:Array<ClipInfo>, scriptOrientation: ScriptOrientation, waterMaskOpened:Boolean): Project {
    val project = Project()
    project.tracks = trackArray
    val projectRatio = toEditorOrientation(scriptOrientation)
    val projectOption = TrackOption()
    projectOption.enabled = true
    projectOption.kind = projectRatio
    project.preferences = projectOption
    val textStyle = TextStyle()
    // The watermark icon path goes in the style's text field, and the style is enabled only when
    // the preference is on.
    textStyle.text = PathUtil.getWaterMarkIconPath()
    textStyle.enabled = waterMaskOpened
    textStyle.size = 0.041666668f
    textStyle.alignment = 3
    textStyle.shadowX = 0.020833334f
    textStyle.shadowY = 0.041666668f
    project.config = textStyle
    return project
}

/** The launcher's project building as ScriptProjectBuilder calls it (DraftEditorLauncher.buildProject). */
object DraftEditorLauncher {
    /**
     * Forwards unchanged to the top-level buildProject so that callers can reach it through the
     * object name.
     */
    fun buildProject(trackArray: Array<ClipInfo>, scriptOrientation: ScriptOrientation, waterMaskOpened: Boolean): Project =
            com.kwai.bigshot.videoeditor.draft.buildProject(trackArray, scriptOrientation, waterMaskOpened)
}
