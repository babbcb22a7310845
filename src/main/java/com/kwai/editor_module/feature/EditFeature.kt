/*
 * Base class for editor features. A manager drives each subclass through attach, start, stop and
 * detach, and the subclass names itself through getFeatureName. As an observer of Project, it
 * replaces editData with each new value it is given.
 */
package com.kwai.editor_module.feature

import android.content.Context
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.observer.Observer2
import com.kwai.editor_module.proto.Project
import com.kwai.editor_module.player.PreviewVideoPlayer
import com.kwai.video.clipkit.ClipPreviewTextureView
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

abstract class EditFeature (
    val context: Context,
    protected val editService: PreviewEditor,
    protected var editData: Project
): Observer2<Project> {

    abstract fun getFeatureName(): String

    /**
     * These three are read once, when the object is built, so a later change to editService's
     * fields is not seen here.
     */
    protected val project: EditorSdk2.VideoEditorProject? = editService.project
    protected val player: PreviewVideoPlayer? = editService.player
    protected val previewView: ClipPreviewTextureView? = editService.mPreviewView

    open fun onAttach(context: Context) {
    }

    open fun onStart() {
    }

    open fun onStop() {
    }

    open fun onDetach(context: Context) {
    }

    override fun onChanged(data: Project) {
        editData = data
    }
}
