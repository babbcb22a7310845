/*
 * Shows material entities as a selectable row of suit covers in a RecyclerView. setMaterials
 * replaces the whole list and the selected index together, and each bind compares its position
 * with selectedPosition to choose the highlighted look. A click reports the entity to the listener
 * first, then moves the selection and redraws only the old and new rows. ViewHolder binds its
 * views through ButterKnife and shows either a bundled drawable or a remote cover image.
 */
package com.kwai.bigshot.videoeditor.material

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.drawee.view.SimpleDraweeView
import com.kwai.bigshot.material.db.entity.MaterialEntity
import com.drarotro.R

class MaterialSuitAdapter(private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<MaterialSuitAdapter.ViewHolder>() {

    /**
     * Index into dataList of the highlighted item; it starts at 0 and is not checked against the
     * list size.
     */
    private var selectedPosition = 0
    private val dataList = ArrayList<MaterialEntity>()

    /**
     * If position is not a valid index into materialList, no row matches it, so nothing is
     * highlighted.
     */
    fun setMaterials(materialList: List<MaterialEntity>, position: Int) {
        dataList.clear()
        dataList.addAll(materialList)
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataList[position], position == selectedPosition)
        // The listener captures the bound position. For example, clicking row 3 while row 1 is
        // selected sets selectedPosition to 3 and refreshes rows 1 and 3, so rebinding moves the
        // highlight.
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(dataList[position])
            val previous = selectedPosition
            selectedPosition = position
            notifyItemChanged(previous)
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.edit_material_suit_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val context: Context = itemView.context

        @BindView(R.id.material_suit_cover_layout)
        lateinit var coverLayout: FrameLayout

        @BindView(R.id.material_suit_cover)
        lateinit var suitCover: SimpleDraweeView

        @BindView(R.id.material_suit_name)
        lateinit var suitName: TextView

        @BindView(R.id.border)
        lateinit var border: View

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(material: MaterialEntity, selected: Boolean) {
            // The entity whose id is "-1" shows a local drawable instead of loading coverUrl.
            if (material.id == "-1") {
                suitCover.setImageResource(R.drawable.edit_material_suit_default_bg)
            } else {
                suitCover.setImageURI(material.coverUrl)
            }
            // Selection is shown in two ways: by the cover layout's selected state and by the
            // border's visibility below.
            coverLayout.isSelected = selected

            suitName.text = material.name

            if (selected) {
                border.visibility = View.VISIBLE
            } else {
                border.visibility = View.GONE
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(material: MaterialEntity)
    }
}
