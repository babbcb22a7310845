/*
 * Renders draft entries in a list, one item_draft_layout binding per row. bindItemViewHolder casts
 * the adapter item to DraftModel and hands it to the inner ViewHolder, which keeps one
 * DraftItemViewModel per binding and swaps its model when the row is reused. The model's
 * selectState then decides whether the mask and check icon show.
 */
package com.kwai.bigshot.videoeditor.draft

import android.view.View
import android.view.ViewGroup
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.kwai.photopick.album.util.ViewUtils
import com.drarotro.R
import com.drarotro.databinding.ItemDraftLayoutBinding

/**
 * Lists drafts and shows each item's selection state.
 */
class DraftAdapter(private val presenter: DraftContract.Presenter) : BaseAdapter<BaseAdapter.ItemViewHolder>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.ItemViewHolder {
        // The cast holds only while item_draft_layout generates ItemDraftLayoutBinding; otherwise
        // it throws ClassCastException.
        val binding = ViewInflater.inflateBinding(parent, R.layout.item_draft_layout) as ItemDraftLayoutBinding
        return ViewHolder(binding)
    }

    override fun bindItemViewHolder(holder: BaseAdapter.ItemViewHolder, position: Int) {
        // Every item in the list must be a DraftModel, or this cast throws.
        val item: DraftModel = getItem(position) as DraftModel
        (holder as ViewHolder).bind(item)
    }

    override fun useStableIds(): Boolean {
        return true
    }

    inner class ViewHolder(private val binding:ItemDraftLayoutBinding) : BaseAdapter.ItemViewHolder(binding.root) {

        fun bind(model: DraftModel) {
            ViewUtils.setVniTextTypeface(binding.durationText)
            ViewUtils.setVniTextTypeface(binding.timeText)

            // A new binding gets its view model and presenter once; a recycled one keeps both and
            // only swaps in the new model.
            if (binding.draftViewModel == null) {
                binding.draftViewModel = DraftItemViewModel(model)
                binding.setDraftPresenter(presenter)
            } else {
                binding.draftViewModel!!.draftModel = model
            }

            //select state UI
            when (model.selectState) {
                // Both listed states show the mask and icon and differ only in isSelected; any
                // other state hides both.
                DraftModel.SelectState.UNSELECTED -> {
                    binding.selectedMask.visibility = View.VISIBLE
                    binding.checkIcon.visibility = View.VISIBLE
                    binding.checkIcon.isSelected = false
                }

                DraftModel.SelectState.SELECTED -> {
                    binding.selectedMask.visibility = View.VISIBLE
                    binding.checkIcon.visibility = View.VISIBLE
                    binding.checkIcon.isSelected = true
                }

                else -> {
                    binding.selectedMask.visibility = View.GONE
                    binding.checkIcon.visibility = View.GONE
                }
            }
        }
    }
}
