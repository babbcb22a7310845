package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.velbeno.gifshow.album.imageloader.CompatImageView

/**
 * A slot of the selected strip in multi-select (template) mode: its preview, duration and
 * delete views (and the base's scale layout), which subclasses find, and bindView for what a slot shows on top of
 * the strip's own binding. Slot durations travel in the album params' extras under DurationKeys.
 */
abstract class MultiSelectSelectedItemViewBinder(fragment: Fragment, viewType: Int) :
    AbsSelectedItemViewBinder(fragment, viewType) {

    fun getMediaPreview(): CompatImageView? = thumbnail

    fun setMediaPreview(view: CompatImageView?) {
        thumbnail = view
    }

    fun getMediaDuration(): TextView? = label

    fun setMediaDuration(view: TextView?) {
        label = view
    }

    fun getDeleteImage(): View? = selectMask

    fun setDeleteImage(view: View?) {
        selectMask = view
    }

    override fun <T : Any, VH : RecyclerView.ViewHolder> bindAdapterItem(
        adapter: KsAlbumBaseRecyclerAdapter<T, VH>,
        position: Int,
        payloads: List<Any>,
        model: ViewModel?
    ) = bindView(adapter, position, payloads, model)

    /** Binds the slot at the position; the strip has already shown its thumbnail and label. */
    open fun <T : Any?, VH : RecyclerView.ViewHolder?> bindView(
        adapter: KsAlbumBaseRecyclerAdapter<T, VH>,
        position: Int,
        payload: List<Any>,
        model: ViewModel?
    ) {
    }

    /** The key of the slots' clip durations (ms, one per slot, in slot order) in the extras. */
    object DurationKeys {
        const val key = "album_slot_durations"

        @JvmStatic
        fun getDURATION(): String = key

        @JvmStatic
        fun minDurationKey(): String = key
    }
}
