/*
 * Binds one media cell in the album grid to a custom image/video layout. bindViews looks up the
 * preview, masks, duration and pick-number views and styles them; isModelAccepted then wires the
 * preview and badge clicks to the given AlbumAssetViewModel and reports true. Both clicks resolve
 * the media from the current tab's filtered list at the holder's adapter position and check its
 * path, and only then notify a click or toggle selection.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.kwai.photopick.R
import com.kwai.photopick.album.util.MediaValidator
import com.kwai.photopick.album.util.TypefaceStyle
import com.kwai.photopick.album.util.ViewUtils
import com.velbeno.gifshow.album.R as AlbumR
import com.velbeno.gifshow.album.home.AlbumAssetFragment
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class DefaultAlbumAssetItem(fragment: Fragment, type: Int) : AbsAlbumAssetItemViewBinder(fragment, type) {
    private var previewContainer: FrameLayout? = null

    override fun bindViews(rootView: View) {
        previewContainer = rootView.findViewById(AlbumR.id.preview_container)
        contentView = rootView.findViewById(AlbumR.id.unable_select_mask)
        contentView?.setBackgroundColor(rootView.context.applicationContext.resources.getColor(R.color.album_mask_background))
        compatImageView = rootView.findViewById(AlbumR.id.media_preview)
        durationView = rootView.findViewById(AlbumR.id.media_duration)
        sizeAdjustableTextView = rootView.findViewById(AlbumR.id.media_pick_num)
        overlayView = rootView.findViewById(AlbumR.id.selected_mask)
        badgeView = rootView.findViewById(AlbumR.id.media_pick_num_area)
        // The selected mask shows photo_picked_mask_color; the unselectable mask keeps
        // album_mask_background.
        overlayView?.setBackgroundColor(rootView.resources.getColor(R.color.photo_picked_mask_color))
        durationView?.let { ViewUtils.setVniTextTypeface(it, TypefaceStyle.BOLD) }
        sizeAdjustableTextView?.let { ViewUtils.setVniTextTypeface(it) }
    }

    override fun unbindViews() {
    }

    override fun isModelAccepted(viewModel: AlbumAssetViewModel?): Boolean {
        compatImageView?.let {
            // The preview click goes through ViewUtils' debounced listener with an interval of
            // 800; the badge click below uses a plain listener.
            ViewUtils.setDebouncedClickListener(compatImageView!!, 800) {
                // Both indexes fall back to 0 when the view model, its tab value or the view
                // holder is null, so a missing holder reads the first item.
                val position = viewModel?.currentTabType?.value ?: 0
                val adapterPosition = viewHolder?.adapterPosition ?: 0
                try {
                    // An index outside the filtered list makes get throw
                    // IndexOutOfBoundsException, which is routed to handleLoadError instead of
                    // escaping the click handler.
                    val qMedia = viewModel?.getFilteredList(position)?.get(adapterPosition)
                    qMedia?.let {
                        if (MediaValidator.isValidMediaPath(it.path)) {
                            // The lookup above uses currentTabType, but the click is reported with
                            // the hosting AlbumAssetFragment's own tab type; the cast throws if
                            // the fragment is another type.
                            viewModel?.notifyMediaClick((fragment as AlbumAssetFragment).getTabType(), adapterPosition)
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    handleLoadError(e, viewModel, position, adapterPosition)
                }
            }
        }
        badgeView?.setOnClickListener {
            val position = viewModel?.currentTabType?.value ?: 0
            val adapterPosition = viewHolder?.adapterPosition ?: 0
            try {
                val qMedia = viewModel?.getFilteredList(position)?.get(adapterPosition)
                qMedia?.let {
                    if (MediaValidator.isValidMediaPath(it.path)) {
                        viewModel?.toggleSelect(position, adapterPosition)
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                handleLoadError(e, viewModel, position, adapterPosition)
            }
        }

        // setOnClickListener replaces any earlier badge listener, so the badge acts on the model
        // from the latest call.
        return true
    }

    // Only reads the failure details; nothing is reported from here.
    private fun handleLoadError(e: Exception, model: AlbumAssetViewModel?, position: Int, adapterPositon: Int) {
        val list = model?.getMediaList()
        if (list == null || list.isEmpty()) {
            return
        }
        for(media in list) {
            val type = media.type
        }
        val message = e.message
        list.size
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedIntstanceData: Bundle?): View {
        // Inflates the layout named by layoutRes, so changing that getter changes the layout of
        // every cell this binder creates.
        return inflater.inflate(layoutRes, parent, false)
    }

    val layoutRes: Int
        get() = R.layout.custom_list_item_album_img_video
}
