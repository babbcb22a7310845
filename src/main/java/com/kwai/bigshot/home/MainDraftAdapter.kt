/*
 * Shows drafts in a list, with each row inflating main_draft_item through data binding and binding
 * one DraftModel. On its first bind a holder builds its DraftItemViewModel and attaches the shared
 * presenter. On later binds it only swaps in the new model.
 */
package com.kwai.bigshot.home

import android.view.ViewGroup
import com.kwai.bigshot.videoeditor.draft.DraftContract
import com.kwai.bigshot.videoeditor.draft.DraftItemViewModel
import com.kwai.bigshot.videoeditor.draft.DraftModel
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.kwai.photopick.album.util.ViewUtils
import com.drarotro.R
import com.drarotro.databinding.MainDraftItemBinding
import com.kwai.common.android.DensityUtils

class MainDraftAdapter(private val presenter: DraftContract.Presenter) : BaseAdapter<BaseAdapter.ItemViewHolder>() {

    override fun bindItemViewHolder(holder: BaseAdapter.ItemViewHolder, position: Int) {
        // The cast holds because createItemViewHolder only ever returns this adapter's ViewHolder.
        bindDraftViewHolder(holder as ViewHolder, position)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.ItemViewHolder {
        return createDraftViewHolder(parent, viewType)
    }

    protected fun createDraftViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewInflater
            .inflateBinding<MainDraftItemBinding>(parent, R.layout.main_draft_item)
        return ViewHolder(binding)
    }

    protected fun bindDraftViewHolder(holder: ViewHolder, position: Int) {
        // Every item must be a DraftModel, or this cast throws ClassCastException.
        holder.bind(getItem(position) as DraftModel)
    }

    inner class ViewHolder(private val binding: MainDraftItemBinding) : BaseAdapter.ItemViewHolder(binding.root) {
        fun bind(model: DraftModel) {
            ViewUtils.setVniTextTypeface(binding.nameView)
            ViewUtils.setVniTextTypeface(binding.dateView)

            // A null viewModel marks a new holder. Recycled holders keep their view model and the
            // presenter set earlier, and receive only the new model.
            if (binding.viewModel == null) {
                binding.viewModel = DraftItemViewModel(model)
                binding.setPresenter(presenter)
            } else {
                binding.viewModel!!.draftModel = model
            }
            // The 4 dp radius is converted for the screen density, for example 12 px at density 3.
            binding.thumbnailView.setRoundedCornerRadius(
                DensityUtils.dpToPx(
                    binding.root.context,
                    4f
                )
            )
        }
    }
}
