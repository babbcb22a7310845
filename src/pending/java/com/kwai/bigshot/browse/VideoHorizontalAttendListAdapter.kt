/*
 * Adapter for a horizontal list of attend items. Each row inflates the
 * video_share_attend_item_layout binding, and its holder binds AttendData into a data model that
 * is kept on the binding and reused when the row is bound again.
 */
package com.kwai.bigshot.browse

import android.content.Context
import android.view.ViewGroup
import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.adapter.BaseAdapter.ItemViewHolder
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.R
import com.drarotro.databinding.VideoShareAttendItemLayoutBinding
import com.drarotro.ui.mine.newmine.attend.AttendData
import com.drarotro.ui.mine.newmine.attend.AttendItemDataModel

class VideoHorizontalAttendListAdapter(
    private val context: Context,
    val presenter: AttendContract.AttendPresenter
) : BaseAdapter<ItemViewHolder>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ViewInflater
                .inflateBinding<VideoShareAttendItemLayoutBinding>(
                    parent,
                    R.layout.video_share_attend_item_layout
                )
        return VideoShareItemAttendHolder(binding)
    }

    /**
     * Items that are not AttendData are left unbound. The cast holds because createItemViewHolder
     * only creates VideoShareItemAttendHolder.
     */
    override fun onBindViewHolder3(holder: ItemViewHolder, position: Int) {
        val viewHolder = holder is VideoShareItemAttendHolder
        val model: IModel? = getItem(position)
        if (model is AttendData) {
            (holder as VideoShareItemAttendHolder).bindAttendData(model)
        }
    }

    inner class VideoShareItemAttendHolder(private val binding: VideoShareAttendItemLayoutBinding) :
        ItemViewHolder(binding.root) {
        fun bindAttendData(attendData: AttendData) {
            // The first bind creates the item model and sets the presenter as the click callback.
            // Later binds only swap the data into the existing model.
            if (binding.attendItem == null) {
                binding.attendItem = AttendItemDataModel(attendData, 2)
                binding.itemCallback = (presenter)
            } else {
                binding.attendItem!!.setData(attendData)
            }
        }
    }
}
