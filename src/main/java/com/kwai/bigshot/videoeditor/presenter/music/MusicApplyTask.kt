/*
 * Runnable that calls EditorActivity.applyMusic with the music bean, panel index and start time
 * given at construction.
 */
package com.kwai.bigshot.videoeditor.presenter.music

import com.drarotro.videostudio.bean.MusicBean
import com.drarotro.videostudio.ui.editor.EditorActivity

internal class MusicApplyTask(private val activity: EditorActivity, private val bean: MusicBean?, private val index: Int, private val startTime: Float) : Runnable {

    override fun run() {
        activity.applyMusic(bean, index, startTime)
    }
}
