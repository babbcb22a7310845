/*
 * Shows chunk covers in a RecyclerView, marking one as selected and reporting taps by position.
 * The selected index starts at 0 and changes only through setSelectedPosition. That call rebinds
 * every item, so the old and new selections both redraw. Margins of half the spacing pad only the
 * outer edges of the list.
 */
package com.kwai.bigshot.videoeditor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drarotro.R
import com.drarotro.VNICore.Model.Chunk
import com.drarotro.videostudio.util.ViewUtils

/**
 * 剪辑页短片段适配器
 */
class EditorMinChunkAdapter(
   private val chunkList
   : List<Chunk>,
   private val spacing
   : Int,
   private val callBack
   : ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   private var selectedPosition = 0

   class EditorMinChunkHolder
      (itemView: View) : RecyclerView.ViewHolder(itemView) {

      private val cover: ImageView = itemView.findViewById(R.id.chunk_min_cover
      )
      private var selectMask: View = itemView.findViewById(R.
            id.chunk_min_cover_select)

      fun bindChunk(chunk: Chunk, selected: Boolean) {
         Glide.with(itemView.context)
            .asBitmap()
            .load(chunk.getCover())
            .into(cover)
         // The selected cover shows untinted with the selection mask. Every other cover is dimmed
         // by a color filter and hides the mask.
         if(selected) {
            cover.colorFilter = null
            selectMask.visibility = View.VISIBLE
         } else {
            cover.setColorFilter(cover.resources.getColor(R.
                  color.c_1f1f1f_60))
            selectMask.visibility = View.GONE
         }
      }

   }


   interface ItemClickListener {
      fun onItemClick(position: Int)
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return createHolder(parent, viewType)
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int
   ) {
      bindHolder(holder as EditorMinChunkHolder, position)
   }

   fun createHolder(parent: ViewGroup, viewType: Int):
         EditorMinChunkHolder {
      val itemView = LayoutInflater.from(parent.context)
         .inflate(R.layout.recyclerview_min_chunk, parent, false)
      return EditorMinChunkHolder(itemView)
   }

   override fun getItemCount(): Int {
      return chunkList.size
   }

   fun bindHolder(holder: EditorMinChunkHolder, position: Int) {
      holder.bindChunk(chunkList[position], selectedPosition == position)
      // Integer division: spacing 10 gives 5 on the first item's left and the last item's right,
      // and spacing 7 gives 3. A single item gets both margins.
      val half = spacing / 2
      val left = if(position == 0) half else 0
      val right = if(position == itemCount - 1) half else 0
      ViewUtils.setMargins(holder.itemView, left, 0, right,
         0)
      // The listener reports the position this holder was bound with and does not change the
      // selection itself; the caller must call setSelectedPosition for that.
      holder.itemView.setOnClickListener(object : View.OnClickListener {
         override fun onClick(view: View?) {
            callBack.onItemClick(position)
         }
      })
   }

   fun setSelectedPosition(position: Int) {
      selectedPosition = position
      notifyDataSetChanged()
   }
}
