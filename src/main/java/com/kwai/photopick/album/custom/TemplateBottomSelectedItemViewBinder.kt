/*
 * Binds one slot in the bottom strip of chosen media for a template-style picker, where each slot
 * has a fixed clip length read by slot position from a long array in the album's custom option
 * extras. Unfilled slots hold EmptyQMedia placeholders, and the first of them is highlighted as
 * the next slot to fill. Tapping a filled slot opens the preview screen with that slot's clip
 * length and any duration kept in the activity-scoped CustomAlbumViewModel under a
 * position-plus-path key. Deleting fades the slot's views out, then swaps the item for a
 * placeholder that carries the slot's length, drops the kept duration and refreshes the album. The
 * other methods act on views only after initViews has found them, since each view use goes through
 * a safe call.
 */
package com.kwai.photopick.album.custom

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.kwai.photopick.R
import com.kwai.photopick.album.PhotoPickPreviewActivity
import com.kwai.photopick.album.entity.Media
import com.kwai.photopick.album.entity.fromSelectableData
import com.kwai.photopick.album.entity.params.PickMode
import com.kwai.photopick.album.entity.params.SelectMode
import com.kwai.photopick.album.util.TypefaceStyle
import com.kwai.photopick.album.util.ViewUtils
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.impl.AlbumComponent
import com.velbeno.gifshow.album.viewbinder.MultiSelectSelectedItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.models.EmptyQMedia

import java.util.Locale

class TemplateBottomSelectedItemViewBinder(fragment: Fragment, viewType: Int) : MultiSelectSelectedItemViewBinder(fragment, viewType) {
    /**
     * Views beyond those the base binder holds; if the layout lacks one, the field stays null and
     * every use below is skipped.
     */
    private var emptyMediaDurationView: TextView? = null
    private var videoNumberText: TextView? = null
    private var focusColorView: View? = null
    private var imageMask: View? = null

    override fun initViews(rootView: View) {
        setMediaPreview(rootView.findViewById(R.id.media_preview))
        scaleLayout = rootView.findViewById(R.id.scale_layout)
        setMediaDuration(rootView.findViewById(R.id.media_duration))
        setDeleteImage(rootView.findViewById(R.id.delete_img))
        emptyMediaDurationView = rootView.findViewById(R.id.empty_media_duration)
        videoNumberText = rootView.findViewById(R.id.video_number_tv)
        focusColorView = rootView.findViewById(R.id.focus_color_view)
        imageMask = rootView.findViewById(R.id.image_mask)
        // The segment label uses the regular weight and the empty-slot length uses bold.
        videoNumberText?.run { ViewUtils.setVniTextTypeface(this, TypefaceStyle.REGULAR) }
        emptyMediaDurationView?.run { ViewUtils.setVniTextTypeface(this, TypefaceStyle.BOLD) }
    }

    /**
     * Always returns true; the real work is wiring the delete and preview clicks to the given
     * model.
     */
    override fun isModelAccepted(model: AlbumAssetViewModel?): Boolean {
        getDeleteImage()?.setOnClickListener(SelectedItemClickListener(model))
        scaleLayout?.let {
            // Clicks within 800 ms of each other are debounced so one tap cannot open the preview
            // twice.
            ViewUtils.setDebouncedClickListener(it, 800) {
                // Position is read at click time, not bind time, so it follows the item if the
                // list shifts, and falls back to 0 without a view holder.
                val position = viewHolder?.adapterPosition ?: 0
                if (model?.getSelectedItems()?.get(position) is EmptyQMedia) {
                    return@setDebouncedClickListener
                }
                val fragment = this.fragment as AlbumFragment
                val selectionController = fragment.selectionController
                // The media comes from the fragment's selection controller, not the model; with no
                // controller or item the click does nothing.
                val media = selectionController?.getSelectedItems()?.get(position) ?: return@setDebouncedClickListener
                val clipDuration = (model as AlbumAssetViewModel).albumOptionHolder.customOption.extraParams
                        ?.getLongArray(MultiSelectSelectedItemViewBinder.DurationKeys.key)
                        ?.get(position)
                val previewMedia = Media.create().fromSelectableData(media)
                // The key joins position and path with no separator, so slot 2 holding "/a.mp4"
                // looks up "2/a.mp4", the same key the delete listener removes.
                val duration = ViewModelProviders.of(fragment.activity as FragmentActivity)
                        .get(CustomAlbumViewModel::class.java).durations["$position${previewMedia.path}"]
                // The preview receives a 1-based index, so slot 0 shows as item 1, and the total
                // count of all media.
                PhotoPickPreviewActivity.launch(fragment.activity!!, 101, previewMedia, position + 1,
                        selectionController.getAllMedia().size, SelectMode.MULTI_SELECT,
                        "", false, PickMode.TEMPLATE, clipDuration?.toDouble(), duration)
            }
        }

        return true
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.custom_multiselect_selected_item, parent, false)
    }

    override fun <T : Any?, VH : RecyclerView.ViewHolder?> bindView(adapter: KsAlbumBaseRecyclerAdapter<T, VH>, position: Int, payload: List<Any>, model: ViewModel?) {
        super.bindView(adapter, position, payload, model)
        // Slot side length is the dimension minus 10 dp, so a 72 dp dimension at density 2 gives
        // 144 − 20 = 124 px, applied to both the preview and the frame so they stay square and
        // aligned.
        val itemSize = (fragment.resources.getDimension(R.dimen.ksa_select_media_height) - ViewUtils.dpToPx(AlbumComponent.appContext, 10F)).toInt()
        getMediaPreview()?.let {
            it.layoutParams.width = itemSize
            it.layoutParams.height = itemSize
        }
        scaleLayout?.let {
            it.layoutParams.width = itemSize
            it.layoutParams.height = itemSize
        }
        fragment.context?.let {
            // Highlight the first empty slot, which is the next one to be filled
            if ((model as? AlbumAssetViewModel)?.getSelectedItems()?.indexOfFirst { item -> item is EmptyQMedia } == position) {
                scaleLayout?.setStrokeColor(ContextCompat.getColor(it, R.color.ksa_album_select_rect_color))
                focusColorView?.visibility = View.VISIBLE
                videoNumberText?.setTextColor(Color.parseColor("#504B44"))
                videoNumberText?.alpha = 1f
                emptyMediaDurationView?.setTextColor(Color.parseColor("#504B44"))
            } else {
                scaleLayout?.setStrokeColor(ContextCompat.getColor(it, R.color.ksa_album_select_rect_color))
                focusColorView?.visibility = View.GONE
                videoNumberText?.setTextColor(Color.WHITE)
                videoNumberText?.alpha = 0.8f
                emptyMediaDurationView?.setTextColor(Color.WHITE)
            }
        }

        // The mask covers filled slots only and is hidden over placeholders.
        imageMask?.visibility = if ((model as? AlbumAssetViewModel)?.getSelectedItems()?.get(position) !is EmptyQMedia) View.VISIBLE else View.GONE
        val clipDuration = (model as AlbumAssetViewModel).albumOptionHolder.customOption.extraParams
                ?.getLongArray(MultiSelectSelectedItemViewBinder.DurationKeys.key)
                ?.get(position)
        if (clipDuration != null) {
            // Milliseconds become seconds with one decimal; 3500 gives "3.5" and "3.5S", and
            // Locale.US keeps the dot as separator whatever the device locale.
            val duration = String.format(Locale.US, "%.1f", clipDuration / 1000f)
            getMediaDuration()?.text = duration
            emptyMediaDurationView?.text = duration + "S"
            // The segment label is 1-based, so position 0 reads "片段 1".
            videoNumberText?.text = "片段 ${position + 1}"
        }
        // Placeholders hide the preview and the delete button; a filled slot shows them again,
        // undoing what fadeOut hid when the view is reused.
        if (adapter.getItem(position) is EmptyQMedia) {
            getMediaPreview()?.visibility = View.GONE
            getDeleteImage()?.visibility = View.GONE
        } else {
            getMediaPreview()?.visibility = View.VISIBLE
            getDeleteImage()?.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the model passed to isModelAccepted and reads the slot position only when clicked.
     */
    private inner class SelectedItemClickListener(private val model: AlbumAssetViewModel?) : View.OnClickListener {
        override fun onClick(v: View) {
            val position = viewHolder?.adapterPosition ?: 0
            val selectableData = model?.getSelectedItems()?.get(position) ?: return
            // The placeholder inherits the slot's clip length so the empty slot still shows it, or
            // 0 when none is set.
            val empty = EmptyQMedia()
            empty.clipDuration = (model as AlbumAssetViewModel).albumOptionHolder.customOption.extraParams
                    ?.getLongArray(MultiSelectSelectedItemViewBinder.DurationKeys.key)?.get(position)
                    ?: 0
            // The item is replaced only after the fade ends, so the views animate out before the
            // list refreshes.
            fadeOut {
                model.changeSelectItem(empty, position, false)
                // The key uses the removed item's path, captured before the swap, to match the key
                // built when previewing.
                ViewModelProviders.of(fragment.activity as FragmentActivity).get(CustomAlbumViewModel::class.java).durations.remove("$position${selectableData.path}")
                (fragment as AlbumFragment).refreshAlbum()
            }
        }
    }

    /**
     * Fades the preview, delete button and duration out over 100 ms using one shared animation,
     * then hides them and runs endAction.
     */
    private fun fadeOut(endAction: () -> Unit) {
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 100L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                getMediaPreview()?.visibility = View.GONE
                getMediaDuration()?.visibility = View.GONE
                getDeleteImage()?.visibility = View.GONE
                endAction.invoke()
            }

            override fun onAnimationStart(animation: Animation?) {}

        })

        getMediaPreview()?.startAnimation(animation)
        getDeleteImage()?.startAnimation(animation)
        getMediaDuration()?.startAnimation(animation)
    }
}
