/*
 * Declares the two halves of the export screen's view and presenter pair. The View receives export
 * lifecycle callbacks, such as progress, success, failure and cancellation, and gets its Presenter
 * through attach. The Presenter is driven by the view's start, close, retry, share and
 * save-success events.
 */
package com.kwai.bigshot.videoeditor.export

import com.kwai.modules.arch.mvp.Attachable
import com.kwai.modules.arch.mvp.PresenterContract
import com.kwai.modules.arch.mvp.Subscription
import com.drarotro.videostudio.ui.editor.VideoEditMediator

interface ExportContract {

    interface View : Attachable<Presenter>, PresenterContract {

        fun onStarted()

        fun onStageChanged(stage: Int)

        fun setProgress(progress: Int)

        fun onSizeChanged(width: Int, height: Int)

        fun onFilePreview(path: String)

        fun onWarning(error: String)

        fun onCancelled()

        fun onExportSuccess(path: String?)


        fun onExportFailed(code: Int, msg: String)

        fun onFinished()

        fun onSavedPath(path: String)

        fun onReset()

        fun onNotice(msg: String)

        /**
         * The fragment implementation returns its host's chunk, or null while no host is set.
         */
        fun shouldThrowOnMissingLayout(): VideoEditMediator?

    }

    interface Presenter : Subscription {
        fun setCoverPath(path: String?)

        fun start()

        fun onShareClicked(fromType: String)

        fun onCloseClicked()
        fun onRetry()
        fun onSaveSucceeded()
    }
}
