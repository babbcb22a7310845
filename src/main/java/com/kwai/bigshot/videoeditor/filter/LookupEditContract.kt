/*
 * Declares the MVP contracts for filter editing: one presenter and view pair for the chunk strip
 * and one for the filter list. Each view is attached to its presenter type through Attachable.
 * Presenters call back into their views to show chunks, filters, selection and VIP marks.
 */
package com.kwai.bigshot.videoeditor.filter

import android.widget.ImageView
import com.kwai.bigshot.model.LookupCategory
import com.kwai.bigshot.model.LookupModel
import com.kwai.bigshot.videoeditor.model.VideoTrackData
import com.kwai.editor_module.thumbnail.ThumbnailManager
import com.kwai.modules.arch.mvp.Attachable
import com.kwai.modules.arch.mvp.LifecycleBasePresenter
import com.kwai.modules.arch.mvp.LifecyclePresenterView
import com.kwai.modules.arch.mvp.Subscription

interface LookupEditContract {

  interface Presenter : LifecycleBasePresenter {
    fun showChunk(chunk: VideoTrackData)
    /**
     * In LookupEditPresenter a null imageView still loads the frame into chunk.firstFrame.
     */
    fun loadFrame(imageView: ImageView?, chunk: VideoTrackData)
  }

  interface ChunkView : Attachable<Presenter>, LifecyclePresenterView {
    fun showChunk(track: VideoTrackData)
    /**
     * The presenter uses this provider to request thumbnails when no frame file exists.
     */
    fun getThumbnailProvider(): ThumbnailManager
  }

  interface LookupListPresenter : Subscription {
    fun applyLookup(lookup: LookupModel)
    fun showCover(imageView: ImageView)
    fun selectLookup(lookup: LookupModel)
  }

  interface LookupView : Attachable<LookupListPresenter>, LifecyclePresenterView {
    fun showLookupList(lookupList: List<LookupCategory>)
    fun showLookup(lookup: LookupModel)
    fun markSelected(lookup: LookupModel)
    fun markVip(lookup: LookupModel)
    fun showCover(imageView: ImageView)
    fun hasSelection(): Boolean
  }
}
