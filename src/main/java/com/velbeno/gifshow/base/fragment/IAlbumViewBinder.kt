package com.velbeno.gifshow.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

/**
 * A view binder of the album's fragments and list items: it creates the view, finds its parts and
 * ties them to the album's view model. The hosts call, in turn, createView, initViews and
 * bindViews, isModelAccepted and bindViewModel, onViewCreated; onBindViewHolder for list items;
 * and releaseViews, unbindViews, recycle and release when the view goes. A binder overrides the
 * steps it needs.
 */
interface IAlbumViewBinder {

    fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View

    fun initViews(rootView: View) {}

    fun bindViews(rootView: View) {}

    fun releaseViews() {}

    fun unbindViews() {}

    fun onViewCreated(rootView: View) {}

    fun release() {}

    fun recycle() {}

    fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {}

    fun <T : Any, VH : RecyclerView.ViewHolder> bindAdapterItem(
        adapter: KsAlbumBaseRecyclerAdapter<T, VH>,
        position: Int,
        payloads: List<Any>,
        model: ViewModel?
    ) {
    }

    /** True when the binder takes over the model's wiring itself (e.g. its click handlers). */
    fun isModelAccepted(model: AlbumAssetViewModel?): Boolean = false

    fun isModelAccepted(model: ViewModel?): Boolean = false

    fun bindViewModel(viewModel: AlbumAssetViewModel?): Boolean = false

    /** Whether the item may be selected through this binder's views. */
    fun canSelect(viewModel: AlbumAssetViewModel): Boolean = false
}
