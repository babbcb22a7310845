/*
 * RecyclerView adapter for material entries, each showing a name, a fee label, an optional delete
 * button and an optional drag handle. The owner passes the list through setItems and attaches an
 * ItemTouchHelper. Touching a row's sort icon starts a drag on that helper, and pressing delete
 * reports the item and its bound position to the OnItemActionListener. Every setItems call redraws
 * the whole list.
 */
package com.drarotro.videostudio.ui.editor.materialManage

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drarotro.R
import com.drarotro.videostudio.ui.editor.util.MaterialTitleHelper

class MaterialManageRvAdapter(
    val callback: OnItemActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = arrayListOf<MaterialManageListBean>()

    var itemTouchHelper: ItemTouchHelper? = null


    /**
     * Keeps the caller's list by reference, so later edits to it show on the next bind;
     * notifyDataSetChanged rebinds every row.
     */
    fun setItems(items: ArrayList<MaterialManageListBean>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): MaterialManageVH {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.material_manage_item_layout, parent, false)
        return MaterialManageVH(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as MaterialManageVH, position)
    }

    fun bindItemViewHolder(holder: MaterialManageVH, position: Int) {
        val item = items[position]
        holder.nameTextView.text = item.name
        // GONE rather than INVISIBLE, so a hidden sort icon or delete button takes up no space in
        // the row.
        holder.sortIcon.visibility = if (item.sortAble) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.deleteBtn.visibility = if (item.deleteAble) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Reports the position captured when the row was bound, not the row's current adapter
        // position.
        holder.deleteBtn.setOnClickListener {
            callback.onItemAction(item, position)
        }
        holder.feeTextView.text = MaterialTitleHelper.getFeeTypeLabel(holder.feeTextView.context,item.feeType)
    }

    inner class MaterialManageVH(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnTouchListener {
        val nameTextView: TextView = itemView.findViewById(R.id.name_textview)!!
        val feeTextView: TextView = itemView.findViewById(R.id.feetype_textview)!!
        val deleteBtn: Button = itemView.findViewById(R.id.delete_btn)!!
        val sortIcon: ImageView = itemView.findViewById(R.id.sort_icon)!!

        init {
            // Drags start from touching the icon, not from a long press on the row.
            sortIcon.setOnTouchListener(this)
        }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                // Does nothing when no ItemTouchHelper has been attached.
                itemTouchHelper?.startDrag(this)
            }
            // Returning false leaves the event unconsumed, so the icon still gets its normal touch
            // handling.
            return false
        }
    }
}
