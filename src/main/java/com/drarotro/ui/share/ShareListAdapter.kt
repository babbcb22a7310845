/*
 * Binds ShareInfoDataModel items to share_item_layout rows through ShareItemViewModel. Each row's
 * binding gets the presenter as its callback.
 */
package com.drarotro.ui.share

import android.content.Context
import android.view.ViewGroup
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.R
import com.drarotro.databinding.ShareItemLayoutBinding

class ShareListAdapter(
    private val context: Context,
    private val presenter: ShareContract.ShareMvpPresenter
) : BaseAdapter<BaseAdapter.ItemViewHolder>() {
    /**
     * Returns the presenter so each row binding can use it as its click callback.
     */
    fun ensureItems(): ShareContract.ShareMvpPresenter {
        return  presenter
    }
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ViewInflater.inflateBinding<ShareItemLayoutBinding>(parent, R.layout.share_item_layout)
        return ShareItemHolder(binding)
    }

    override fun bindItemViewHolder(holder: ItemViewHolder, position: Int) {
        holder is ShareItemHolder
        val model = getItem(position)
        // Items that are not ShareInfoDataModel are left unbound.
        if (model is ShareInfoDataModel) {
            (holder as ShareItemHolder).bind(model)
        }
    }

    inner class ShareItemHolder(private val binding: ShareItemLayoutBinding) :
        BaseAdapter.ItemViewHolder(binding.root) {
        fun bind(shareInfo: ShareInfoDataModel) {
            // The first bind creates the view model and sets the callback. When a holder is
            // reused, only shareData is swapped, and this triggers notifyChange.
            if (binding.viewModel == null) { 
                binding.viewModel = ShareItemViewModel(shareInfo)
                binding.callback=ensureItems()
            } else {
                binding.viewModel!!.shareData = shareInfo
            }
        }

    }

}
