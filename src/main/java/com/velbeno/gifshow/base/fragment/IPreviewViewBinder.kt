package com.velbeno.gifshow.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel

/**
 * A view binder of the media preview: the same steps as [IAlbumViewBinder], against the preview's
 * view model.
 */
interface IPreviewViewBinder {

    fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View

    fun initViews(rootView: View) {}

    fun releaseViews() {}

    fun onViewCreated(rootView: View) {}

    fun release() {}

    fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {}

    fun isModelAccepted(model: MediaPreviewViewModel?): Boolean = false
}
