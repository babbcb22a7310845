package com.kwai.bigshot.newmine.msg

import android.content.Context
import android.view.ViewGroup
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.adapter.BaseAdapter.ItemViewHolder
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.R
import com.drarotro.databinding.FragmentMsgLikeItemLayoutBinding

class MsgLikeListAdapter(private val context: Context, val presenter: MsgContract.LikeListPresenter) : BaseAdapter<ItemViewHolder>() {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: FragmentMsgLikeItemLayoutBinding = ViewInflater.inflateBinding(parent, R.layout.fragment_msg_like_item_layout)
        return MsgLikeItemHolder(binding)
    }

    override fun bindItemViewHolder(holder: ItemViewHolder, i: Int) {
        holder is MsgLikeItemHolder
        val model = getItem(i)
        if (model is MsgInfoDataModel) {
            (holder as MsgLikeItemHolder)?.bind(model)
        }

    }

    inner class MsgLikeItemHolder(private val binding: FragmentMsgLikeItemLayoutBinding) : ItemViewHolder(binding.root) {

        fun bind(data: MsgInfoDataModel) {
            if (binding.viewModel == null) {
                binding.viewModel = MsgLikeItemViewModel()
                binding.viewModel?.bind(data)
                binding.setPresenter(presenter)
            } else {
                binding.viewModel!!.bind(data!!)
            }
        }

    }

}
