/*
 * ViewModel that holds the editor's shared state: a project manager, an optional edit handler, a
 * loading flag observed through LiveData, and a lazily created ThumbnailManager, with an editable
 * switch.
 */
package com.drarotro.videostudio.ui.editor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.kwai.bigshot.videoeditor.EditProjectManager
import com.kwai.editor_module.EditHandler
import com.kwai.editor_module.thumbnail.PendingRequests
import com.kwai.editor_module.thumbnail.ThumbnailManager

class VideoEditViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var videoEditor: EditProjectManager

    var editHandler: EditHandler? = null

    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Built on first access with the application; the same instance is kept for the ViewModel's
     * lifetime.
     */
    val mThumbnailManager: ThumbnailManager by lazy {
        ThumbnailManager(application, true)
    }
    var editable: Boolean = true
    private val mThumbnailHolderCache: PendingRequests by lazy {
        PendingRequests()
    }

    override fun onCleared() {
        super.onCleared()
    }

}
