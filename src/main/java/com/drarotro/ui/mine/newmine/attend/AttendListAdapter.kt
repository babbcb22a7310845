/*
 * Binds AttendData items to rows of the attend item layout. On a view's first bind, each holder
 * builds an AttendItemDataModel from the list's attendType and sets the presenter as the row's
 * handler. Later binds only swap that model's data, which notifies the binding.
 */
package com.drarotro.ui.mine.newmine.attend

import android.content.Context
import android.view.ViewGroup
import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.R
import com.drarotro.databinding.FragmentAttendListItemLayoutBinding

class AttendListAdapter(context: Context, attendType: Int, presenter: AttendContract.Presenter): BaseAdapter<BaseAdapter.ItemViewHolder>() {
    private val context = context

    private val presenter = presenter
    private var attendType = attendType

    /**
     * Returns the list type, not an item count; rows use it to build their models.
     */
    fun ensureItems() : Int{
        return attendType
    }
    public fun getPresenter() : AttendContract.Presenter{
        return this.presenter
    }


    override fun bindItemViewHolder(holder: ItemViewHolder, position: Int) {
        val test = holder is AttendItemHolder
        val data = getItem(position) as IModel
        // Items that are not AttendData are skipped, leaving the row showing whatever it held
        // before.
        if(data is AttendData){
            (holder as AttendItemHolder).bind(data)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ViewInflater.inflateBinding(parent, R.layout.fragment_attend_list_item_layout) as FragmentAttendListItemLayoutBinding
        return AttendItemHolder(binding)
    }
    inner class AttendItemHolder(private val binding:FragmentAttendListItemLayoutBinding)
        : BaseAdapter.ItemViewHolder(binding.root){
        fun bind(attendData: AttendData) {
            // Only a view bound for the first time creates a model and handler; recycled views
            // reuse both.
            if(binding.attendItem == null){
                binding.attendItem = AttendItemDataModel(attendData, ensureItems())
                binding.setItemHandler(getPresenter())
            }else{
                binding.attendItem!!.setData(attendData)
            }
        }
    }
}
