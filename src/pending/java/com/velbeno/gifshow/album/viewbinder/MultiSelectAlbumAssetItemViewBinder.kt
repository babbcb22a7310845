/*
 * Binds one cell of a multi-select album grid. A tap on the thumbnail or its mask checks whether
 * the media may fill the first empty slot of the selected panel, scrolls that panel so the slot is
 * in view, then flies a copy of the thumbnail into the slot before the view model records the
 * choice. The steps run as a chain of callbacks: onItemClick validates, animateScrollToItem
 * scrolls and waits for idle, flyItemToSelectedList animates, and its end or cancel unlocks clicks
 * and calls changeSelectItem. The shared clickLocked flag and the reused startLocation and
 * endLocation arrays carry state between these steps. A separate add button hands the cell's
 * adapter position to the hosting AlbumAssetFragment.
 */
package com.velbeno.gifshow.album.viewbinder

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.interpolator.SmoothInterpolator
import com.kwai.library.widget.popup.toast.Toasts
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.home.AlbumAssetFragment
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.preview.PreviewSpec
import com.velbeno.gifshow.album.selected.SelectedPanel.Metrics
import com.velbeno.gifshow.album.selected.interact.SelectItemInteractor
import com.velbeno.gifshow.album.util.ImageLoadHelper
import com.velbeno.gifshow.album.util.MediaUtils
import com.velbeno.gifshow.album.util.ScreenUtils
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.SelectState
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.listener.SafeClickListener
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia

open class MultiSelectAlbumAssetItemViewBinder(fragment: Fragment, viewType: Int) :
    AbsAlbumAssetItemViewBinder(fragment, viewType) {
    /**
     * Holds the preview style's thumbnail size, read on the first fly, and passed as both load
     * dimensions for the flying copy.
     */
    private var highlightColor: Int? = null
    private var multiSelectAddView: View? = null
    /**
     * Width of the grid thumbnail at fly time, or Metrics.getItemSize() when the view is absent;
     * it sizes the flying copy and divides its scale factor.
     */
    private var itemSize: Int = 0
    private val animDuration = 300L
    /**
     * Window positions made relative to the album fragment's view, reused for every fly;
     * endLocation is read again when the flying view is removed.
     */
    private val startLocation = IntArray(2)
    private val endLocation = IntArray(2)
    private val spacing = Metrics.getSpacing()

    companion object {
        // Shared by every binder instance, so while one item is flying, clicks on all items are
        // ignored. It is cleared in the fly callback, or when the selected panel is unavailable.
        private var clickLocked = false
    }

    override fun bindViewModel(viewModel: AlbumAssetViewModel?): Boolean {
        // The media lives in the image view's tag, so both tap listeners pass the image view to
        // onItemClick.
        getCompatImageView()?.setOnClickListener { view ->
            viewModel?.let {
                onItemClick(it, view)
            }
        }

        // The content view is the unable-select mask; a tap on it still goes through onItemClick,
        // where canSelectItem rejects and reports the state.
        getContentView()?.setOnClickListener {
            viewModel?.let {
                onItemClick(it, getCompatImageView())
            }
        }

        multiSelectAddView?.setOnClickListener(object : SafeClickListener() {
            override fun doClick(view: View?) {
                // While the mask is shown the add button does nothing.
                if (getContentView()?.visibility == View.VISIBLE) {
                    return
                }
                val media = getCompatImageView()?.getTag(R.id.ksa_media_item) as? QMedia ?: return
                if (viewModel == null) {
                    return
                }
                // A header item takes adapter row 0, so adapter position 4 becomes media position
                // 3; a missing holder yields -1 either way.
                val index = if (viewModel.albumOption.hasHeaderItem) {
                    (getViewHolder()?.adapterPosition ?: 0) - 1
                } else {
                    getViewHolder()?.adapterPosition
                }

                media.position = index ?: -1

                (getFragment() as AlbumAssetFragment)
                    .onAddItemClick(getViewHolder()?.adapterPosition ?: 0)
            }
        })
        // Binding is always reported as handled.
        return true
    }

    /**
     * Runs the full select path: checks, scrolls the panel, flies the copy, and only then records
     * the selection.
     */
    protected fun onItemClick(viewModel: AlbumAssetViewModel, view: View?) {
        if (clickLocked) return
        val media = view?.getTag(R.id.ksa_media_item) as? QMedia ?: return
        // Index of the first EmptyQMedia placeholder, the first free slot; -1 when the list is
        // null or has none.
        val cameraPosition =
            viewModel.selectedList?.indexOfFirst { it is EmptyQMedia } ?: -1

        // Rejects on select state or on the video minimum set for this slot.
        if (!canSelectItem(viewModel, media, cameraPosition)) return

        val albumFragment =
            getFragment().parentFragment?.parentFragment as? AlbumFragment ?: return
        // With no free slot, a tap passes the checks but changes nothing.
        if (cameraPosition >= 0) {
            // Locked before scrolling; animateScrollToItem unlocks when the panel or its list is
            // missing, and the fly callback unlocks in every other case.
            clickLocked = true
            animateScrollToItem(albumFragment, cameraPosition) {
                // Recomputed after the scroll, with the same header offset as the add button.
                media.position = if (viewModel.albumOption.hasHeaderItem) {
                    (getViewHolder()?.adapterPosition ?: 0) - 1
                } else {
                    getViewHolder()?.adapterPosition
                } ?: -1

                // Puts the container at the media's position without animation before the fly
                // measures positions.
                albumFragment.updateSelectContainer(true, scrollToPosition = media.position, animate = false)

                // Must be set before flyItemToSelectedList, which unwraps it with !!.
                if (highlightColor == null) {
                    highlightColor = PreviewSpec.of(viewModel.albumOption.uiOption.previewStyle).thumbnailSize
                }
                // changeSelectItem runs only after the fly ends or is cancelled, with the slot
                // index found before the scroll.
                flyItemToSelectedList(albumFragment, cameraPosition, media) {
                    clickLocked = false
                    with(SelectItemInteractor) {
                        viewModel.changeSelectItem(media as ViewData, cameraPosition)
                    }
                }
            }
        }
    }

    protected open fun canSelectItem(
        viewModel: AlbumAssetViewModel?,
        item: QMedia,
        position: Int
    ): Boolean {
        // Without a view model every item is accepted.
        viewModel?.let {
            val selectState = it.getSelectState(
                (getFragment() as AlbumAssetFragment).getTabType(),
                getViewHolder()?.adapterPosition ?: 0
            )
            // The non-selectable state is posted to selectedCount before the tap is refused.
            if (selectState != SelectState.selectable()) {
                it.selectedCount.value = selectState
                return false
            }
            return checkMinimumDuration(it, item, position)
        } ?: return true
    }

    protected open fun checkMinimumDuration(
        viewModel: AlbumAssetViewModel,
        item: QMedia,
        position: Int
    ): Boolean {
        if (item.isVideo) {
            // The array is indexed by the selected slot. When the extras or the key are absent,
            // the minimum is 0, so no video is rejected for its length.
            val minimumDuration =
                viewModel.albumOption.limitOption.extras
                    ?.getLongArray(MultiSelectSelectedItemViewBinder.DurationKeys.minDurationKey())?.getOrNull(position)
                    ?: 0L
            // A 2000 ms video against a 3000 ms minimum for this slot is refused, with a toast
            // showing the formatted minimum.
            if (item.duration < minimumDuration) {
                Toasts.show(
                    ScreenUtils.getFormattedString(
                        com.velbeno.gifshow.album.R.string.ksalbum_select_minimum_duration,
                        MediaUtils.formatDuration(minimumDuration)
                    )
                )
                return false
            }
        }
        return true
    }

    /**
     * Scrolls the selected panel's list so the slot at position is visible, then runs callback: at
     * once when no scroll is needed, otherwise when the scroll goes idle.
     */
    private fun animateScrollToItem(
        fragment: AlbumFragment,
        position: Int,
        callback: () -> Unit
    ) {
        val selectedPanel = fragment.getSelectedPanel() ?: run { clickLocked = false; return }
        val recyclerView = selectedPanel.getRecyclerView() ?: run { clickLocked = false; return }

        // With item size 60 and margin 4 the step is 64; with spacing 8, position 5 gives a right
        // edge of 7 × 64 + 8 − 4 = 452, one cell past the slot.
        val halfCell = Metrics.getItemSize() + Metrics.getItemMargin()
        val scrollViewWidth = (position + 1 + 1) * (halfCell) + Metrics.getSpacing() - Metrics.getItemMargin()
        val scrollX = recyclerView.computeHorizontalScrollOffset()
        // The visible width of the list.
        val scrollRange = recyclerView.computeHorizontalScrollExtent()

        val scrollDistance = scrollX - scrollViewWidth

        val scrollEnd = scrollX + scrollRange
        val rightBorder = scrollViewWidth

        // Offset 400, extent 300, position 0 (edge 132): 268 + 128 = 396, scroll left 396. Offset
        // 0, extent 300, position 5 (edge 452): 452 − 300 + 8 = 160, scroll right 160. Offset 0,
        // position 0: −132 + 128 = −4, no scroll.
        val distance: Int = when {
            scrollEnd > rightBorder -> {
                scrollDistance + halfCell * 2
            }
            else -> {
                -scrollDistance - recyclerView.computeHorizontalScrollExtent() + spacing
            }
        }
        // Only a positive distance scrolls; its direction follows the case that produced it.
        if (distance > 0) {
            recyclerView.smoothScrollBy(
                if (scrollEnd > rightBorder) -distance else distance,
                0,
                SmoothInterpolator()
            )
            // The listener runs the callback once the scroll settles and then removes itself.
            recyclerView.addOnScrollListener(MultiScrollListener(callback))
        } else {
            callback()
        }
    }

    /**
     * Animates a temporary copy of this cell's thumbnail from the grid to the slot at position and
     * removes it on end or cancel, running callback exactly once.
     */
    private fun flyItemToSelectedList(
        fragment: AlbumFragment,
        position: Int,
        media: QMedia,
        callback: () -> Unit
    ) {
        val activity = fragment.activity
        val fragmentViewLocation = IntArray(2)
        // Offsets are taken from this view because the flying copy is added to it.
        fragment.view?.getLocationInWindow(fragmentViewLocation)

        val mediaView = getCompatImageView()
        mediaView?.getLocationInWindow(startLocation)

        startLocation[0] = startLocation[0] - fragmentViewLocation[0]
        startLocation[1] = startLocation[1] - fragmentViewLocation[1]
        itemSize = mediaView?.width ?: Metrics.getItemSize()

        val selectedPanel = fragment.getSelectedPanel()
        // When the slot view is missing, endLocation keeps its previous values.
        val selectedView = selectedPanel?.getItemView(position)
        selectedView?.getLocationInWindow(endLocation)

        endLocation[0] = endLocation[0] - fragmentViewLocation[0]
        endLocation[1] = endLocation[1] - fragmentViewLocation[1]

        // A null activity throws here.
        val imageView = CompatImageView(activity!!)
        imageView.setCornerRadius(ScreenUtils.dp2px(3.0f))
        ImageLoadHelper.loadImageThumbnail(
            imageView,
            media.path,
            0,
            highlightColor!!,
            highlightColor!!,
            media.mRatio,
            media.mThumbnailFile,
            imageView.xmlParams
        )
        imageView.x = startLocation[0].toFloat()
        imageView.y = startLocation[1].toFloat()
        // The copy is sized like the grid cell and later added as the last child, so it draws
        // above the grid and the panel.
        imageView.layoutParams = ViewGroup.MarginLayoutParams(itemSize, itemSize)

        (fragment.view as? ViewGroup)?.addView(imageView, (fragment.view as ViewGroup).childCount)
        // 最终缩放大小
        val baseScaleFactor =
            (Metrics.getItemSize().toFloat() - ScreenUtils.dp2px(3.0f)) / itemSize
        // 缩放以中心为基准，按尺寸差修正终点位置
        val differenceInSize = (itemSize - Metrics.getItemSize()) / 2
        // With a grid cell of 120 and a panel item of 60, the target moves back 30 on each axis;
        // if 3 dp is 9 px, the scale is (60 − 9) / 120 = 0.425.
        endLocation[0] = endLocation[0] - differenceInSize
        endLocation[1] = endLocation[1] - differenceInSize

        val animation = imageView.animate()
            .setDuration(animDuration)
            .translationX(endLocation[0].toFloat())
            .translationY(endLocation[1].toFloat())
            .scaleX(baseScaleFactor.toFloat())
            .scaleY(baseScaleFactor.toFloat())
            .setListener(object : Animator.AnimatorListener {
                // Set by whichever of end or cancel arrives first.
                private var callbackDone = false

                override fun onAnimationRepeat(animation: Animator?) {

                }

                // End or cancel runs the callback once, so clickLocked is released and the
                // selection is applied even when the animation is cut short.
                override fun onAnimationEnd(animation: Animator?) {
                    if (!callbackDone) {
                        callbackDone = true
                        callback()
                    }
                    restoreFlyingView(fragment, imageView)
                }

                override fun onAnimationCancel(animation: Animator?) {
                    if (!callbackDone) {
                        callbackDone = true
                        callback()
                    }
                    restoreFlyingView(fragment, imageView)
                }

                override fun onAnimationStart(animation: Animator?) {
                    // Resets the copy to the grid cell when the animation begins.
                    imageView.x = startLocation[0].toFloat()
                    imageView.y = startLocation[1].toFloat()
                }
            })
        animation.start()
    }

    /**
     * Places the copy at the target and detaches it from the fragment's view.
     */
    private fun restoreFlyingView(fragment: AlbumFragment, imageView: View) {
        imageView.x = endLocation[0].toFloat()
        imageView.y = endLocation[1].toFloat()
        (fragment.view as? ViewGroup)?.removeView(imageView)
    }

    /**
     * Looks up the views of this item's layout; the mask becomes the content view.
     */
    override fun bindViews(rootView: View) {
        setCompatImageView(rootView.findViewById<CompatImageView>(R.id.media_preview))
        setDurationView(rootView.findViewById<TextView>(R.id.media_duration))
        setContentView(rootView.findViewById<View>(R.id.unable_select_mask))
        multiSelectAddView = rootView.findViewById<View>(R.id.multiselect_add)
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Not attached here; the list attaches the returned view.
        val itemView = inflater.inflate(
            R.layout.ksa_multiselect_list_item,
            container,
            false
        )
        return itemView
    }

    /**
     * Drops the view references set in bindViews and by the base class.
     */
    override fun recycle() {
        setContentView(null)
        setCompatImageView(null)
        setDurationView(null)
        setSizeAdjustableTextView(null)
        setOverlayView(null)
        setSizeAdjustableTextView(null)
    }

    /**
     * Runs callback on the first idle state after it is added, then unregisters, so each scroll
     * triggers it once.
     */
    private class MultiScrollListener(private val callback: () -> Unit) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                callback()
                recyclerView.removeOnScrollListener(this)
            }
        }
    }
}
