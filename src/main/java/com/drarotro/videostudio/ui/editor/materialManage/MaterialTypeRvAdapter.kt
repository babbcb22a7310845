/*
 * Adapter with one row per material category, labelled by a management title from
 * MaterialTitleHelper. Rows whose bean is not clickable are drawn at half opacity. Tapping such a
 * row shows a toast instead of forwarding the type to the OnTypeClickListener.
 */
package com.drarotro.videostudio.ui.editor.materialManage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.photopick.album.util.ToastUtil
import com.drarotro.R
import com.drarotro.videostudio.ui.editor.util.MaterialTitleHelper

class MaterialTypeRvAdapter(val clickListener: OnTypeClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = arrayListOf<MaterialTypeBean>()


    /**
     * Keeps the given list by reference and rebinds all rows.
     */
    fun setItems(items: ArrayList<MaterialTypeBean>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }
    
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): MaterialTypeVH {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.material_type_item_layout, parent, false)
        return MaterialTypeVH(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as MaterialTypeVH, position)
    }

    fun bindItemViewHolder(holder: MaterialTypeVH, position: Int) {
        val item = items[position]
        holder.nameTv.text = MaterialTitleHelper.getManagementTitle(holder.nameTv.context,item.type)
        // Dimming follows clickable, so a disabled row looks faded before any tap.
        if (item.clickable){
            holder.itemView.alpha = 1f
        }else{
            holder.itemView.alpha = 0.5f
        }
        holder.itemView.setOnClickListener {
            if (item.clickable){
                // Forwards the type of the row at the position this row was bound to.
                clickListener.onTypeClick(items[position].type)
            }else{
                // Toast text saying no new material has been added yet, so managing and sorting is
                // not available.
                ToastUtil.showToast(holder.itemView.context,"未添加新素材，暂不支持管理排序")
            }

        }
    }

    inner class MaterialTypeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.name_textview)!!
    }
}
