/*
 * Binds the cells of a multi-select album grid. Tapping a cell checks whether it may be picked,
 * then finds the first empty slot of the selected list and scrolls the selected panel's horizontal
 * list toward that slot. It then flies a thumbnail copy from the cell into the slot, and commits
 * the choice once the flight ends. Each stage starts from the previous one's callback:
 * onItemSelect, then scrollToItem, then flyToSelected, then fadeOutAndRemove. A companion flag
 * shared by every binder instance blocks new picks until the commit, and the per-instance start
 * and end arrays carry coordinates from flyToSelected into fadeOutAndRemove.
 */
package com.kwai.photopick.album.custom

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.animation.ScrollInterpolator
import com.kwai.common.android.DensityUtils
import com.kwai.library.widget.popup.toast.Toasts
import com.kwai.photopick.R
import com.velbeno.gifshow.album.home.AlbumAssetFragment
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.selected.SelectedPanel
import com.velbeno.gifshow.album.util.loadImageThumbnail
import com.velbeno.gifshow.album.util.MediaUtils
import com.velbeno.gifshow.album.util.ScreenUtils
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.MultiSelectSelectedItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.SelectStatus
import com.velbeno.gifshow.listener.SafeClickListener
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia

/**
 * Casts fragment to AlbumAssetFragment without a check, and takes the animated path only when that
 * fragment's parent is an AlbumFragment.
 */
abstract class AbsMultiSelectAlbumAssetItemViewBinder(fragment: Fragment, viewType: Int) : AbsAlbumAssetItemViewBinder(fragment, viewType) {
    companion object {
        // Blocks further selections while a selection animation is running.
        private var selecting = false
        /**
         * Ten dp in pixels, computed once for all instances; it shrinks the flight's target size
         * and shifts its end point.
         */
        private val marginPx = DensityUtils.dp2px(10f)
    }

    /**
     * Flight length in milliseconds; the fade-out that follows uses its own 500 ms plus a 200 ms
     * delay.
     */
    private val animDuration = 300L
    /**
     * Window coordinates rebased to the album fragment root view, overwritten on every flight.
     */
    private val startLocation = IntArray(2)
    private val endLocation = IntArray(2)
    private val spacing = SelectedPanel.Metrics.edgePadding()

    private var multiSelectAddView: View? = null
    /**
     * Thumbnail width captured at flight time; it sizes the flying copy and the scale and offset
     * maths.
     */
    private var itemSize: Int = 0

    /**
     * Each call replaces the click listeners so they capture the newly given view model; a null
     * model turns taps into no-ops, and the method itself always accepts.
     */
    override fun isModelAccepted(viewModel: AlbumAssetViewModel?): Boolean {
        compatImageView?.setOnClickListener {
            viewModel?.let { vm ->
                onItemSelect(vm, it)
            }
        }
        contentView?.setOnClickListener {
            viewModel?.let { vm ->
                onItemSelect(vm, compatImageView)
            }
        }

        multiSelectAddView?.setOnClickListener(object : SafeClickListener() {
            override fun doClick(view: View?) {
                // The add button does anything only while the unselectable mask is hidden.
                if (contentView?.visibility != View.VISIBLE) {
                    (compatImageView?.getTag(R.id.ksa_media_item) as? QMedia)?.let { media ->
                        viewModel?.let { vm ->
                            val offset = if (vm.albumOptionHolder.isAvailable) (viewHolder?.adapterPosition ?: 0) - 1 else viewHolder?.adapterPosition
                            media.position = offset ?: -1
                            (fragment as AlbumAssetFragment).onItemAddClicked(viewHolder?.adapterPosition ?: 0)
                        }
                    }
                }
            }
        })
        return true
    }

    protected fun onItemSelect(viewModel: AlbumAssetViewModel, view: View?) {
        // A second tap during a running scroll or flight is dropped here.
        if (selecting) {
            return
        }
        (view?.getTag(R.id.ksa_media_item) as? QMedia)?.let { item ->
            val list = viewModel.getSelectedItems()
            // First empty slot of the selected list, or -1 when there is none.
            val position = list.indexOfFirst {
                it is EmptyQMedia
            }
            // The slot index, which may be -1, is passed on so the duration check can read that
            // slot's limit.
            if (checkSelectable(viewModel, item, position)) {
                val albumFragment = fragment.parentFragment as? AlbumFragment
                if (albumFragment != null) {
                    // Without an empty slot or an AlbumFragment parent nothing happens; the flag
                    // is set only on the animated path and is cleared only in the flight callback.
                    if (position >= 0) {
                        selecting = true
                        scrollToItem(albumFragment, position) {
                            val selectPosition = if (viewModel.albumOptionHolder.isAvailable) {
                                val offset = (viewHolder?.adapterPosition ?: 0) - 1
                                offset
                            } else {
                                viewHolder?.adapterPosition
                            }
                            item.position = selectPosition ?: -1
                            // The panel is shown before the flight starts, because flyToSelected
                            // reads the window location of the slot's item view.
                            albumFragment.showSelectedPanel(true, scrollPosition = item.position, animate = false)
                            flyToSelected(albumFragment, position, item) {
                                selecting = false
                                // The selection is stored against the slot index only after the
                                // flight has ended or been cancelled.
                                viewModel.changeSelectItem(item, position)
                                (fragment as AlbumAssetFragment).onSelectItemChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A status other than selectable is written into the holder returned by getSelectedCount and
     * rejects the pick; a null view model accepts it.
     */
    protected open fun checkSelectable(viewModel: AlbumAssetViewModel?, item: QMedia, position: Int): Boolean {
        viewModel?.let {
            val currentSelectedCount = (fragment as AlbumAssetFragment).selectedCount
            val status = it.getSelectState(currentSelectedCount, viewHolder?.adapterPosition ?: 0)
            if (status != SelectStatus.selectable()) {
                it.getSelectedCount().value = status
                return false
            }
            return checkDuration(it, item, position)
        }
        return true
    }

    /**
     * For videos the minimum comes from a long array in the option extras, indexed by slot, so
     * entry 5000 rejects a video of duration 4000 with a toast; a missing bundle or array means a
     * minimum of 0.
     */
    protected open fun checkDuration(viewModel: AlbumAssetViewModel, item: QMedia, position: Int): Boolean {
        if (item.isVideo()) {
            val mediaDurationOptionArray = viewModel.albumOptionHolder.viewBinderOption.extras
            val minDuration = mediaDurationOptionArray?.getLongArray(MultiSelectSelectedItemViewBinder.DurationKeys.minDurationKey())?.get(position)
                    ?: 0L

            if (item.duration < minDuration) {
                Toasts.makeToast(ScreenUtils.getFormattedString(R.string.ksalbum_select_minimum_duration,
                        MediaUtils.formatDuration(minDuration)))
                return false
            }
        }
        return true
    }

    /**
     * With itemWidth 100, edge padding 20, margin 10, offset 0 and extent 300, slot 5 gives
     * allLeft 710; that lies past the visible right edge of 300, so the list scrolls right by 710
     * - 300 + 20 = 430.
     */
    private fun scrollToItem(fragment: AlbumFragment, position: Int, function: () -> Unit) {
        fragment.selectedPanel?.let {
            val selectedView = it.selectedRecyclerView
            selectedView?.let { recyclerView ->
                val itemWidth = SelectedPanel.Metrics.itemWidth() + SelectedPanel.Metrics.itemMargin()
                // Position plus two item widths, plus edge padding, minus one margin.
                val allLeft = (position + 1 + 1) * itemWidth + SelectedPanel.Metrics.edgePadding() - SelectedPanel.Metrics.itemMargin()
                val scrollOffset = recyclerView.computeHorizontalScrollOffset()
                val scrollExtent = recyclerView.computeHorizontalScrollExtent()
                val scrollDistance = scrollOffset - allLeft
                val scrollRight = scrollOffset + scrollExtent

                val scrollBy = when {
                    // When allLeft is already left of the visible right edge, offset 400 with slot
                    // 0 (allLeft 210) gives 190 + 200 = 390, which is then applied as a leftward
                    // scroll.
                    scrollRight > allLeft -> scrollDistance + itemWidth * 2
                    else -> -scrollDistance - recyclerView.computeHorizontalScrollExtent() + spacing
                }
                // Zero or negative means no scroll is needed, as with offset 0 and slot 0 giving
                // -10.
                if (scrollBy > 0) {
                    recyclerView.smoothScrollBy(if (scrollRight > allLeft) -scrollBy else scrollBy, 0, ScrollInterpolator())
                    // The callback runs once, when scrolling settles to idle, and the listener
                    // then removes itself.
                    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                function.invoke()
                                recyclerView.removeOnScrollListener(this)
                            }
                        }
                    })
                } else {
                    // No scroll, so the callback runs at once on this call.
                    function.invoke()
                }
            }
        }
    }

    private fun flyToSelected(albumFragment: AlbumFragment, position: Int, item: QMedia, function: () -> Unit) {
        // Both the start and end points are rebased to the fragment root's window position, so the
        // copy added to that root starts over the tapped cell.
        val location = IntArray(2)
        albumFragment.view?.getLocationInWindow(location)

        compatImageView?.getLocationInWindow(startLocation)
        startLocation[0] -= location[0]
        startLocation[1] -= location[1]

        // Without an image view the slot width minus ten dp stands in for the cell size.
        itemSize = compatImageView?.width ?: (SelectedPanel.Metrics.itemWidth() - marginPx)
        albumFragment.selectedPanel?.findItemView(position)?.getLocationInWindow(endLocation)
        endLocation[0] -= location[0]
        endLocation[1] -= location[1]

        val flyView = CompatImageView(albumFragment.activity!!)
        flyView.cornerRadius = ScreenUtils.dp2px(3f)
        loadImageThumbnail(flyView, item.path, 0, itemSize, itemSize, item.mRatio, item.mThumbnailFile, flyView.xmlParams)
        flyView.x = startLocation[0].toFloat()
        flyView.y = startLocation[1].toFloat()
        flyView.layoutParams = ViewGroup.MarginLayoutParams(itemSize, itemSize)
        (albumFragment.view as? ViewGroup)?.run {
            // Inserted as the last child, so it draws above the rest of the fragment's views.
            addView(flyView, childCount)
        }

        // Target width is the slot width minus ten dp minus 3 dp; with slot 100, 30 px margin, 9
        // px corner and a 200 px cell, the scale is 61 / 200 = 0.305.
        val scale = (SelectedPanel.Metrics.itemWidth().toFloat() - marginPx - ScreenUtils.dp2px(3f)) / itemSize
        // Scaling keeps the view's centre, so the end point is pulled back by half the size gap;
        // the same numbers give (200 - 100 + 30) / 2 = 65.
        val offset = (itemSize - SelectedPanel.Metrics.itemWidth() + marginPx) / 2
        endLocation[0] -= offset
        endLocation[1] -= offset
        flyView.animate().setDuration(animDuration)
                .translationX(endLocation[0].toFloat())
                .translationY(endLocation[1].toFloat())
                .scaleX(scale)
                .scaleY(scale)
                .setListener(object : Animator.AnimatorListener {
                    // Stops the commit and the removal from running twice if both end and cancel
                    // are delivered.
                    private var finished = false

                    // Whichever of end or cancel arrives first commits and cleans up once, so
                    // selecting is cleared even when the flight is interrupted.
                    override fun onAnimationEnd(animation: Animator) {
                        if (finished) return
                        finished = true
                        function()
                        fadeOutAndRemove(albumFragment, flyView)
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        if (finished) return
                        finished = true
                        function()
                        fadeOutAndRemove(albumFragment, flyView)
                    }

                    // Reapplies the start position when the animation begins.
                    override fun onAnimationStart(animation: Animator) {
                        flyView.x = startLocation[0].toFloat()
                        flyView.y = startLocation[1].toFloat()
                    }

                })
                .start()
    }

    /**
     * Reads this instance's endLocation, so it must follow flyToSelected. It pins the copy there,
     * fades it out, and removes it from the root on both end and cancel.
     */
    private fun fadeOutAndRemove(fragment: AlbumFragment, view: View) {
        view.x = endLocation[0].toFloat()
        view.y = endLocation[1].toFloat()
        view.animate().alpha(0f).setDuration(500)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        (fragment.view as? ViewGroup)?.run {
                            removeView(view)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        (fragment.view as? ViewGroup)?.run {
                            removeView(view)
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                .setStartDelay(200)
                .start()
    }

    override fun bindViews(rootView: View) {
        compatImageView = rootView.findViewById(R.id.media_preview)
        durationView = rootView.findViewById(R.id.media_duration)
        contentView = rootView.findViewById(R.id.unable_select_mask)
        // Only the add button is owned by this class; the other views fill fields of the base
        // binder.
        multiSelectAddView = rootView.findViewById(R.id.multiselect_add)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, so the parent RecyclerView adds it and supplies its layout
        // params.
        return inflater.inflate(R.layout.ksa_multiselect_list_item, parent, false)
    }

    /**
     * After this, a call to isModelAccepted before bindViews finds null views and attaches no tap
     * listeners to them.
     */
    override fun unbindViews() {
        contentView = null
        compatImageView = null
        durationView = null
        sizeAdjustableTextView = null
        overlayView = null
        sizeAdjustableTextView = null
    }
}
