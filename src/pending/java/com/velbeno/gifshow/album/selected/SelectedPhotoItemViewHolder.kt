/*
 * Binds one item of a horizontal strip of selected media. bind() makes the item view, its scale
 * layout and its thumbnail sized by mItemSize. bindItem() loads a thumbnail chosen by the item's
 * data type, fills the duration label and hides any item found in mInvisibleItems. bindData()
 * attaches click listeners that report the holder's adapter position to the SelectionListener as
 * delete or preview events.
 */
package com.velbeno.gifshow.album.selected

import android.view.View
import androidx.lifecycle.ViewModel
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.imageloader.ImageOptions
import com.velbeno.gifshow.album.imageloader.ImageScale
import com.velbeno.gifshow.album.util.ImageLoadHelper
import com.velbeno.gifshow.album.viewbinder.AbsSelectedItemViewBinder
import com.velbeno.gifshow.album.vm.viewdata.DataType
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.listener.SafeClickListener
import com.velbeno.gifshow.base.recyclerview.BaseVH
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.Log
import java.io.File
import java.util.Locale

/**
 * mImageSize is the first size passed to every thumbnail load. Images and videos use
 * mThumbnailSize as the target width and height, while other types use mItemSize.
 */
class SelectedPhotoItemViewHolder constructor(itemView: View,
                                              private val mImageSize: Int, private val mItemSize: Int, private val mThumbnailSize: Int, private val mInvisibleItems: Set<ViewData>,
                                              viewBinder: AbsSelectedItemViewBinder,
                                              private val mListener: SelectedItemAdapter.SelectionListener?) : BaseVH<ViewData, AbsSelectedItemViewBinder>(itemView, viewBinder) {

    companion object

    override fun bind() {
        super.bind()
        val parent = itemView
        val parent1 = parent.layoutParams
        parent1.width = mItemSize
        // -1 is MATCH_PARENT, so the item's width is fixed but its height follows the parent.
        parent.layoutParams.height = -1
        if (viewBinder.scaleLayout != null) {
            val parent = viewBinder.scaleLayout!!.layoutParams
            if (parent != null) {
                parent.width = mItemSize
            }
        }
        if (viewBinder.scaleLayout != null) {
            val parent = viewBinder.scaleLayout!!.layoutParams
            if (parent != null) {
                parent.height = mItemSize
            }
        }
        if (viewBinder.thumbnail != null) {
            val parent = viewBinder.thumbnail!!.layoutParams
            if (parent != null) {
                // The thumbnail fills the scale layout's width, and its height is fixed to
                // mItemSize.
                parent.width = -1
            }
        }
        if (viewBinder.thumbnail != null) {
            val parent = viewBinder.thumbnail!!.layoutParams
            if (parent != null) {
                parent.height = mItemSize
            }
        }
    }

    fun bindItem(item: ViewData?, payloads: List<Any>, isImgMode: Boolean) {
        // A Boolean payload decides whether the thumbnail is reloaded
        var shouldBindItem = true
        // Only the first payload is read. If it is not a Boolean, the cast fails and is logged,
        // and shouldBindItem stays true, so the thumbnail is fully reloaded. A false payload skips
        // the reload, but the label and visibility are still refreshed below.
        if (payloads.isNotEmpty()) {
            try {
                shouldBindItem = payloads[0] as Boolean
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                Log.e("SelectedPhotoItemViewHolder", throwable)
            }
        }
        if (item != null) {
            val itemType = item!!.getDataType()
            if (shouldBindItem) {
                // 预览
                val options = ImageOptions.Builder()
                        .setCornerRadius(3f)
                        .setPlaceholder(AlbumR.color.ksa_background_white)
                        .build()

                var thumbnailFile: File? = null
                if (item is QMedia) {
                    thumbnailFile = item.mThumbnailFile
                }

                if (itemType == DataType.IMAGE) {
                    ImageLoadHelper.loadImageThumbnail(viewBinder.thumbnail!!, item!!.getPath(), mImageSize, mThumbnailSize, mThumbnailSize, item!!.getRatio(),
                            thumbnailFile, options)
                } else if (item!!.getDataType() == DataType.VIDEO) {
                    var imageScale: ImageScale? = null
                    if (item is QMedia) {
                        // Only QMedia items get an ImageScale, built from their id and modified
                        // time. Other video items pass null.
                        imageScale = object : ImageScale((item as QMedia).id,( item as QMedia).mModified) {}
                        thumbnailFile = item.mThumbnailFile
                    }
                    ImageLoadHelper.loadVideoThumbnail(viewBinder.thumbnail!!, item!!.getPath(), mImageSize, mThumbnailSize, mThumbnailSize, item!!.getRatio(),
                            thumbnailFile, imageScale, options)
                } else {
                    // Types other than image and video load at mItemSize rather than
                    // mThumbnailSize.
                    ImageLoadHelper.loadImageThumbnail(viewBinder.thumbnail!!, item!!.getPath(), mImageSize, mItemSize, mItemSize, item!!.getRatio(),
                            thumbnailFile, options)
                }
            }
            if (item!!.getDataType() == DataType.IMAGE) {
                if (viewBinder.label != null) {
                    // A still image shows a fixed "0:03" in image mode and an empty label
                    // otherwise.
                    viewBinder.label!!.text = if (isImgMode) "0:03" else ""
                }
            } else if (item!!.getDataType() == DataType.VIDEO) {
                val duration = item!!.getDuration()
                if (viewBinder.label != null) {
                    // The duration is read as milliseconds. For example, 125000 gives 125000/60000
                    // = 2 and 125000/1000 % 60 = 5, so the label reads "2:05". Minutes are not
                    // wrapped into hours, so 3725000 gives "62:05".
                    viewBinder.label!!.text = String.format(Locale.US, "%d:%02d", duration / 60000, duration / 1000 % 60)
                }
            } else {
                // Types other than image and video share the video's duration format.
                val duration = item!!.getDuration()
                if (viewBinder.label != null) {
                    viewBinder.label!!.text = String.format(Locale.US, "%d:%02d", duration / 60000, duration / 1000 % 60)
                }
            }
        }
        // This runs even when item is null. INVISIBLE keeps the slot's space, so the strip's
        // layout does not shift.
        if (mInvisibleItems.contains(item)) {
            itemView.visibility = View.INVISIBLE
        } else {
            itemView.visibility = View.VISIBLE
        }
    }

    /**
     * Every call replaces both click listeners, so a recycled holder never keeps the previous
     * binding's handlers.
     */
    override fun bindData(position: Int, model: ViewModel?) {
        super.bindData(position, model)
        if (viewBinder.selectMask != null) {
            viewBinder.selectMask!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Log.d("SelectedPhotoItemViewHolder", "mDeleteImg onClick() called with: v = [$v]")
                    if (mListener != null) {
                        // adapterPosition is read when the click happens, not captured at bind
                        // time, so the reported position follows later moves in the list.
                        mListener.onDeleteClick(adapterPosition)
                    }
                }
            })
        }
        if (viewBinder.scaleLayout != null) {
            // Tapping the scale layout asks the listener to preview the item at the current
            // adapter position.
            viewBinder.scaleLayout!!.setOnClickListener(object : SafeClickListener() {
                override fun doClick(v: View) {
                    Log.d("SelectedPhotoItemViewHolder", "mPreview doClick() called with: v = [$v]")
                    if (mListener != null) {
                        mListener.onPreviewClick(adapterPosition)
                    }
                }
            })
        }
    }
}
