/*
 * Binds one cell of a multi-select album grid and decides whether each item can be picked, given
 * what is already selected. The selected list may hold EmptyQMedia placeholders, and the first
 * one's clip duration becomes the minimum video length for the whole grid. bindViews must run
 * before isModelAccepted and bindAdapterItem, because both use the views it caches. Click
 * listeners on the mask view either do nothing or show a toast, depending on why a video was
 * blocked.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.kwai.photopick.R
import com.kwai.photopick.album.util.MediaValidator
import com.kwai.photopick.album.util.TypefaceStyle
import com.kwai.photopick.album.util.ToastUtil
import com.kwai.photopick.album.util.ViewUtils
import com.velbeno.gifshow.album.home.AlbumAssetFragment
import com.velbeno.gifshow.album.home.holder.AlbumViewHolder
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia

/**
 * 选片列表/picker选片列表item ui绑定处理器
 */
class TemplateAlbumAssetItemViewBinder(
    fragment: Fragment, viewType: Int
) : AbsMultiSelectAlbumAssetItemViewBinder(fragment, viewType) {

    /**
     * 照片多选模式下+号控件
     */
    private var multiselectAddView: View? = null

    /**
     * Caches the preview, duration label, mask and plus-button views from the inflated layout and
     * makes the duration label bold.
     */
    override fun bindViews(rootView: View) {
        compatImageView = rootView.findViewById<CompatImageView>(R.id.media_preview)

        durationView = rootView.findViewById<TextView>(R.id.media_duration)
        contentView = rootView.findViewById<View>(R.id.unable_select_mask)
        multiselectAddView = rootView.findViewById<View>(R.id.multiselect_add)
        durationView?.apply {
            ViewUtils.setVniTextTypeface(this, TypefaceStyle.BOLD)
        }
    }

    /**
     * Attaches a debounced (800) click handler to the plus view. The handler looks up the media at
     * this holder's adapter position in the current tab's filtered list. Tab and position fall
     * back to 0 when unavailable. The call always returns true.
     */
    override fun isModelAccepted(viewModel: AlbumAssetViewModel?): Boolean {
        super.isModelAccepted(viewModel)
        multiselectAddView?.let {
            ViewUtils.setDebouncedClickListener(it, 800) {
                viewModel?.getSelectedList()?.itemCount
                val tab = viewModel?.currentTabType?.value ?: 0
                val pos = viewHolder?.adapterPosition ?: 0
                val media = viewModel?.getFilteredList(tab)?.get(pos)
                if (media != null && MediaValidator.isValidMediaPath(media.path)) {
                    // A non-null media can only come from a non-null viewModel, so the assertion
                    // holds. The click reports the fragment's tab type together with the looked-up
                    // position.
                    viewModel!!.notifyMediaClick((fragment as AlbumAssetFragment).getTabType(), pos)
                }
            }
        }
        return true
    }

    override fun <T : Any, VH : RecyclerView.ViewHolder> bindAdapterItem(
        adapter: KsAlbumBaseRecyclerAdapter<T, VH>,
        index: Int,
        payloads: List<Any>,
        model: ViewModel?
    ) {
        super.bindAdapterItem(adapter, index, payloads, model)
        // Throws if the model passed in is not an AlbumAssetViewModel.
        val assetViewModel = model as AlbumAssetViewModel
        val viewHolder = this.viewHolder
        if (viewHolder != null) {
            val holder: AlbumViewHolder = viewHolder as AlbumViewHolder
            val item = adapter.getItem(index) as QMedia
            assetViewModel.getSelectedItems().also {
                // 查询插入的Empty Media 位置，当找到该Media且其Duration大于该视频时视为无效提示，否则可添加加号
                //query the location of the inserted Empty Media item
                //When the Empty Media item is found and its duration is bigger than the item, an invalid prompt will be displayed, otherwise it can be added
                val minDurationPosition = it.indexOfFirst {
                    it is EmptyQMedia
                }
                val minDuration: Long
                // With no placeholder, minDuration is Long.MAX_VALUE, so the photo branch blocks
                // photos and the video check below blocks practically every video.
                if (minDurationPosition < 0) {
                    // 找不到 Empty Media 时不限制时长
                    //Does not limit the duration when there is no Empty Media item
                    minDuration = Long.MAX_VALUE
                } else {
                    // A null clipDuration becomes 0, so every video with a non-negative duration
                    // passes.
                    minDuration = assetViewModel.getSelectedItems().get(minDurationPosition).clipDuration ?: 0L
                }
                // Types other than 0 and 1 keep whatever selectable state and listener the
                // recycled holder had before.
                when (item.type) {
                    // 图片
                    //image
                    0 -> {
                        if (minDuration == Long.MAX_VALUE) {
                            contentView?.setOnClickListener(UnlimitedPhotoClickListener)
                            holder.setSelectable(false)
                        } else {
                            holder.setSelectable(true)
                        }
                    }
                    // 视频
                    //video
                    1 -> {
                        // Example: a placeholder clipDuration of 3000 against a video duration of
                        // 2000 makes it unselectable, while a duration of 5000 makes it
                        // selectable.
                        if (minDuration > item.duration) {
                            holder.setSelectable(false)
                            contentView?.setOnClickListener(
                                VideoTooShortClickListener(
                                    viewHolder, assetViewModel
                                )
                            )
                        } else {
                            holder.setSelectable(true)
                            // Replacing the listener keeps a recycled view from still showing the
                            // too-short toast.
                            contentView?.setOnClickListener(ValidVideoClickListener)
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates without attaching to the container, leaving attachment to the RecyclerView.
     */
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.custom_multiselect_list_item,
            container,
            false
        )
    }

    /**
     * Re-reads the selection at click time, so the toast reflects the current placeholders rather
     * than those seen at bind time.
     */
    private class VideoTooShortClickListener(
        val viewHolder: RecyclerView.ViewHolder,
        val model: AlbumAssetViewModel
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            (viewHolder as AlbumViewHolder).setSelectable(false)
            //第一个 Empty Media 的位置
            //the position of the first Empty Media item
            var sign = model.getSelectedItems().indexOfFirst {
                it is EmptyQMedia
            }
            // No placeholder left means every slot is filled, so the toast reports completion
            // rather than a short video.
            if (sign == -1) {
                //没有 Empty Media，已全部选择
                //There is no Empty Media item left, the selection is complete
                ToastUtil.showResToast(R.string.video_select_all_finish)
            } else {
                //该视频太短，不符合选择条件
                //This video is too short to meet the selection criteria
                ToastUtil.showResToast(R.string.video_too_short_tips)
            }
        }
    }

    private object ValidVideoClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            //留空
            //empty
        }
    }

    private object UnlimitedPhotoClickListener : View.OnClickListener {
        /**
         * Assigned for photos when no placeholder exists, overriding any listener left on the
         * recycled mask view.
         */
        override fun onClick(v: View?) {
            //留空
            //empty
        }
    }
}
