package com.kwai.bigshot.videoeditor.base

import com.drarotro.videostudio.ui.editor.VideoEditMediator

/**
 * Gives an edit panel the editor's engine facade (thumbnails, edit data, export).
 */
interface EditMediatorProvider {
    fun getEditMediator(): VideoEditMediator
}
