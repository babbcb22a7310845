/*
 * Supplies the row view for each selected item in the album's bottom strip. createView inflates
 * the row and bindViews caches its parts; bindAdapterItem sizes them and sets the label, and
 * unbindViews drops them again. isModelAccepted attaches the tap handler that opens the preview
 * screen. The tap handler and bindAdapterItem both read the host AlbumFragment's
 * selectionController, indexing its selected items by the row's position.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.kwai.photopick.R
import com.kwai.photopick.album.PhotoPickPreviewActivity
import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.fromSelectableData
import com.kwai.photopick.album.entity.params.SelectMode
import com.kwai.photopick.album.util.ViewUtils
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.impl.AlbumComponent
import com.velbeno.gifshow.album.viewbinder.AbsSelectedItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.DataType

class BottomAlbumSelectedBinder (fragment: Fragment,viewType:Int): AbsSelectedItemViewBinder(fragment,viewType) {
    override fun createView(inflater:LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate( R.layout.custom_selected_item,container,false)

    }
    override fun bindViews(rootView:View) {
        thumbnail= rootView.findViewById(R.id.media_preview)
        scaleLayout=rootView.findViewById(R.id.scale_layout)
        label=rootView.findViewById(R.id.media_duration)
        selectMask=rootView.findViewById(R.id.delete_img)

        label?.let {
            ViewUtils.setVniTextTypeface(it);
        }
    }
    /**
     * Clears every view reference that bindViews set, so the binder keeps no views once unbound.
     */
    override fun unbindViews(){
        thumbnail=null
        label=null
        scaleLayout=null
        selectMask=null
    }
    /**
     * Used here only to attach the thumbnail tap handler. It always returns false, whatever model
     * is passed.
     */
    override fun isModelAccepted(model: AlbumAssetViewModel?): Boolean {

        thumbnail?.let {
            ViewUtils.setDebouncedClickListener(view = it ,debounceTime = 800) {
                // With no view holder the position falls back to 0, and getOrNull then yields null
                // for any index beyond the selection, so the preview does not open.
                val adapterPosition = this@BottomAlbumSelectedBinder.viewHolder?.adapterPosition ?: 0
                val selectionController = (fragment as AlbumFragment).selectionController
                val selectableData = selectionController?.getSelectedItems()?.getOrNull(adapterPosition)
                if (selectableData != null) {
                    // The preview is opened with request code 101 and a 1-based index, so the
                    // third selected item (position 2) is shown as 3. The total comes from
                    // getAllMedia.
                    PhotoPickPreviewActivity.launch((fragment as AlbumFragment).activity!!, 101,
                        Media.create().fromSelectableData(selectableData),adapterPosition + 1,
                        selectionController!!.getAllMedia().size, SelectMode.MULTI_SELECT,"");
                }
            }
        }

        return false
    }

    override fun <T : Any, VH : RecyclerView.ViewHolder> bindAdapterItem(
        adapter: KsAlbumBaseRecyclerAdapter<T, VH>, position: Int, payloads: List<Any>, model: ViewModel?
     ) {super.bindAdapterItem(adapter, position, payloads, model)
       // The square edge is the select-media height dimension minus 10dp in pixels. With 180px and
       // density 3, 10dp is 30px, so both views become 150px square.
       val resources = AlbumComponent.context.getResources()
        val height: Int =
            resources.getDimensionPixelSize(AlbumR.Dimen.ksa_select_media_height) - ViewUtils.dpToPx(fragment.context!!, 10f).toInt()
        thumbnail?.let {
            it.layoutParams.width=height
            it.layoutParams.height=height
        }
        scaleLayout?.let {
            it.layoutParams.width=height
            it.layoutParams.height=height
        }
        // Items that are not images keep whatever label text the row already has.
        val selectableData = (fragment as AlbumFragment).selectionController
            ?.getSelectedItems()?.get(position)
        // images get a fixed duration label
        if (selectableData?.dataType == DataType.IMAGE) {
            label?.setText("0:02")
        }
    }

}
