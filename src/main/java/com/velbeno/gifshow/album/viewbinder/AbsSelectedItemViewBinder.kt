package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.moved.impls.widget.KsAlbumScaleLayout
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * Base for binders of one picked item, keeping the fragment and a view type passed in by the
 * adapter side.
 */
abstract class AbsSelectedItemViewBinder(val fragment: Fragment, private val viewType: Int) :
    IAlbumViewBinder {
    /**
     * Readable by anyone but written only in onBindViewHolder, so it holds the most recently bound
     * holder or null before the first bind.
     */
    var viewHolder: RecyclerView.ViewHolder? = null
        private set
    var thumbnail: CompatImageView? = null
    var label: TextView? = null
    var scaleLayout: KsAlbumScaleLayout? = null
    var selectMask: View? = null

    override fun <T : Any, VH : RecyclerView.ViewHolder> bindAdapterItem(
        adapter: KsAlbumBaseRecyclerAdapter<T, VH>,
        position: Int,
        payloads: List<Any>,
        model: ViewModel?
    ) = super.bindAdapterItem(adapter, position, payloads, model)

    override fun isModelAccepted(model: ViewModel?) = super.isModelAccepted(model)

    /**
     * Replaces the interface default instead of calling super, so binding here only records the
     * holder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        this.viewHolder = viewHolder
    }
}
