/*
 * Supplies one cell of the cover-picking grid and turns a tap on its preview into the chosen
 * cover. bindViews caches the cell's views and styles the masks and duration text. isModelAccepted
 * attaches the tap handler. On a tap the handler looks up the media for the active tab and the
 * cell's position, checks its path, and writes the path to the activity-scoped CoverViewModel,
 * where anything observing cover in the same activity receives it.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.photopick.R
import com.kwai.photopick.album.CoverViewModel
import com.kwai.photopick.album.util.MediaValidator
import com.kwai.photopick.album.util.TypefaceStyle
import com.kwai.photopick.album.util.ViewUtils
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.models.QMedia

class CoverAssetItemVB(fragment: Fragment, viewType: Int) :
    AbsAlbumAssetItemViewBinder(fragment, viewType) {
    // 包裹UI
    private var previewContainer: FrameLayout? = null

    /**
     * Both this cell and its inflation in createView use the shared album image/video item layout.
     */
    fun getLayoutRes(): Int {
        return AlbumR.Layout2.ksa_list_item_album_img_video
    }
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayoutRes(), container, false)
    }
    override fun bindViews(rootView: View) {
        //包裹UI
        previewContainer = rootView.findViewById(AlbumR.Id.preview_container)

        //内容mask
        contentView = rootView.findViewById(AlbumR.Id.unable_select_mask)
        // The unselectable mask uses the album_mask_background colour from the application's
        // resources.
        contentView?.setBackgroundColor(rootView.getContext().getApplicationContext().getResources().getColor(R.color.album_mask_background));

        //预览图
        compatImageView = rootView.findViewById(AlbumR.Id.media_preview)
        //时长
        durationView = rootView.findViewById(AlbumR.Id.media_duration)
        //选择序号
        sizeAdjustableTextView = rootView.findViewById(AlbumR.Id.media_pick_num)
        //选中mask
        overlayView=rootView.findViewById(AlbumR.Id.selected_mask)
        badgeView =rootView.findViewById(AlbumR.Id.media_pick_num_area)

        // The selected mask shows photo_picked_mask_color; the unselectable mask keeps
        // album_mask_background.
        overlayView?.setBackgroundColor(rootView.resources.getColor(com.kwai.photopick.R.color.photo_picked_mask_color))
        durationView?.let {
            ViewUtils.setVniTextTypeface(
                it,
                TypefaceStyle.BOLD
            )

        }
    }
    /**
     * Returns true after attaching the preview tap handler, so the cell always accepts the model.
     */
    override fun isModelAccepted(viewModel: AlbumAssetViewModel?): Boolean {

        compatImageView?.let {
            ViewUtils.setDebouncedClickListener(view = it,debounceTime = 800) {

                   // The current tab type value is used as the index of the filtered list, and
                   // falls back to 0 when unset.
                   val position = viewModel?.currentTabType?.value ?:0
                    // A missing view holder gives -1, and getOrNull then returns null, so the tap
                    // is ignored.
                    val adapterPosition = viewHolder?.adapterPosition ?: -1
                    val media: QMedia? = viewModel?.getFilteredList(position)?.getOrNull(adapterPosition)
                    if (media != null && MediaValidator.isValidMediaPath(media?.path)) {
                        // The ViewModel is taken from the activity's store, not the fragment's, so
                        // the cover value is shared across fragments of that activity.
                        val viewModel = ViewModelProvider((fragment.activity)!!).get(
                            CoverViewModel::class.java
                        )
                        viewModel.cover.value = media.path
                    }


            }
        }

        return true
    }

    /**
     * No view references are cleared on unbind.
     */
    override fun unbindViews() {}
}
