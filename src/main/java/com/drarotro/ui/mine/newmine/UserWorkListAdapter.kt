package com.drarotro.ui.mine.newmine

import android.app.Activity
import android.view.ViewGroup
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.newmine.MineWorkListViewItemModel
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.adapter.BaseAdapter.ItemViewHolder
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.R
import com.drarotro.databinding.UserWorkListLayoutBinding

/**
 * The cells of a user's works list (MineWorkListFragment): each FeedInfo is bound through a
 * MineWorkListViewItemModel; a click hands the work to the list's presenter (addFeed).
 */
class UserWorkListAdapter(private val activity: Activity, val presenter: MineContract.WorkListPresenter) : BaseAdapter<ItemViewHolder>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: UserWorkListLayoutBinding = ViewInflater.inflateBinding(parent, R.layout.user_work_list_layout)
        return WorkItemHolder(binding)
    }

    override fun bindItemViewHolder(holder: ItemViewHolder, i: Int) {
        val model = getItem(i)
        if (model is FeedInfo && holder is WorkItemHolder) {
            holder.bind(model)
        }
    }

    inner class WorkItemHolder(private val binding: UserWorkListLayoutBinding) : ItemViewHolder(binding.root) {

        fun bind(feedInfo: FeedInfo) {
            // A recycled cell keeps its model and only swaps in the new work.
            val viewModel = binding.viewModel
            if (viewModel == null) {
                binding.setViewModel(MineWorkListViewItemModel(feedInfo))
                binding.setCallback(presenter)
            } else {
                viewModel.feedInfo = feedInfo
            }
        }
    }
}
