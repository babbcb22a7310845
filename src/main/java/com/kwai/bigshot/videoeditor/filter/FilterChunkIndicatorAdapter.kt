/*
 * Shows one thumbnail cell per video chunk, binding each VideoTrackData item to an inflated
 * ItemFilterChunkIndicatorBinding. Creation and binding go through createHolder and bindHolder,
 * which cast items to VideoTrackData and holders to ChunkIndicatorHolder. A holder uses the
 * chunk's cached firstFrame when present and otherwise asks the presenter to load it, so the
 * presenter must be non-null whenever a chunk still lacks a frame.
 */
package com.kwai.bigshot.videoeditor.filter

import android.view.View
import android.view.ViewGroup
import com.kwai.bigshot.videoeditor.model.VideoTrackData
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.R
import com.drarotro.databinding.ItemFilterChunkIndicatorBinding

class FilterChunkIndicatorAdapter(
  private var presenter: LookupEditContract.Presenter?
) : BaseAdapter<BaseAdapter.ItemViewHolder>() {

  override fun bindItemViewHolder(
    holder: ItemViewHolder,
    position: Int
  ) {
    bindHolder(holder as ChunkIndicatorHolder, position)
  }

  override fun createItemViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ItemViewHolder {
    return createHolder(parent, viewType)
  }

  protected fun createHolder(parent: ViewGroup, position: Int): ChunkIndicatorHolder {
    val binding = ViewInflater
        .inflateBinding<ItemFilterChunkIndicatorBinding>(parent, R.layout.item_filter_chunk_indicator)
    return ChunkIndicatorHolder(binding)
  }

  protected fun bindHolder(
    holder: ChunkIndicatorHolder,
    position: Int
  ) {
    // Throws ClassCastException if the item at this position is not a VideoTrackData.
    val chunk = getItem(position) as VideoTrackData
    holder.bind(chunk)
  }

  inner class ChunkIndicatorHolder(private val binding: ItemFilterChunkIndicatorBinding) : BaseAdapter.ItemViewHolder(binding.root) {
    fun bind(chunk: VideoTrackData) {
      if (chunk.firstFrame != null) {
        binding.imageView.setImageBitmap(chunk.firstFrame)
      } else {
        // LookupEditPresenter stores the loaded bitmap in chunk.firstFrame, so later binds of the
        // same chunk skip this load.
        presenter!!.loadFrame(binding.imageView, chunk)
      }
      val mask = binding.maskView
      // The mask covers every unselected chunk and is hidden only on the selected one.
      mask.visibility = if (chunk.selected) View.GONE else View.VISIBLE
      binding.setTrackData(chunk)
      binding.setPresenter(presenter)
    }


  }
}
