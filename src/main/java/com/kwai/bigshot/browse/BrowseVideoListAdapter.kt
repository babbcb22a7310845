/*
 * Adapter that inflates one data-bound item per feed. Each new holder is wired once to the
 * presenter, a fresh observable, the pooled player, a gesture detector and a seek listener.
 * Binding then only swaps the feed and rewinds the seek bar. Player progress comes back through
 * the holder, which is the player's progress listener and moves the seek bar, while dragging the
 * seek bar seeks the video. Set the listener before holders are created, because it is copied into
 * each binding only at creation.
 */
package com.kwai.bigshot.browse

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.player.KwaiVodVideoView
import com.kwai.bigshot.player.VodPlayerPool
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.R
import com.drarotro.databinding.BrowseVideoItemLayoutBinding
import com.drarotro.view.videoplayer.VideoSeekBar

class BrowseVideoListAdapter : BaseAdapter<BaseAdapter.ItemViewHolder>() {

    /**
     * Read only in createItemViewHolder, so changing it later does not reach holders that already
     * exist.
     */
    private var listener: BrowseContract.Presenter? = null

    fun setListener(listener: BrowseContract.Presenter?) {
        this.listener = listener
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ViewInflater.inflateBinding(parent, R.layout.browse_video_item_layout)
                as BrowseVideoItemLayoutBinding
        binding.clickHandler = listener
        binding.itemObservable = BrowseItemViewObservable()

        val itemHolder = BrowseItemViewHolder(binding.root, binding)
        setupPlayer(itemHolder)
        setupGestures(itemHolder)
        return itemHolder
    }

    override fun bindItemViewHolder(holder: ItemViewHolder?, position: Int) {
        bindItem(holder as BrowseItemViewHolder, position)
    }

    protected fun bindItem(holder: BrowseItemViewHolder, position: Int) {
        holder.getLayoutBinding()?.itemObservable?.let {
            // Every item is cast to FeedInfo; an item of another type throws ClassCastException
            // here.
            val feed: FeedInfo = getItem(position) as FeedInfo
            it.feedInfo = feed
            // A recycled holder still shows the previous video's position, so the bar goes back to
            // 0 before the new feed shows.
            resetProgress(holder)
            // Applies the binding changes at once instead of on the next frame, so the recycled
            // view does not briefly show the old feed.
            holder.getLayoutBinding()?.executePendingBindings()
        }
    }

    private fun setupPlayer(holder: BrowseItemViewHolder) {
        holder.getLayoutBinding()?.videoView?.let {
            it.setProgressListener(holder)
            it.setLoopPlay(true)
            it.setPlayerProvider(VodPlayerPool.instance)
            it.setShowInitPlayIcon(false)
        }
    }

    private fun setupGestures(holder: BrowseItemViewHolder) {
        // The detector is built from the operate frame's context and reads every touch on that
        // frame.
        val detector = GestureDetectorCompat(holder.getLayoutBinding()?.operateFrame?.context,
                GestureListener(holder))

        holder.getLayoutBinding()?.operateFrame?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return detector.onTouchEvent(event)
            }
        })

        holder.getLayoutBinding()?.playerTimeBar?.setListener(object : VideoSeekBar.SeekBarListener {
            override fun onProgressChanged(seekBar: VideoSeekBar?, position: Long) {
                // Every progress change the bar reports seeks the player at once; start and stop
                // of tracking do nothing.
                holder.getLayoutBinding()?.videoView?.seekTo(position)
            }

            override fun onStartTracking(seekBar: VideoSeekBar?, position: Long) {
            }

            override fun onStopTracking(seekBar: VideoSeekBar?, position: Long, canceled: Boolean) {
            }
        })
    }

    private fun resetProgress(holder: BrowseItemViewHolder) {
        holder.getLayoutBinding()?.playerTimeBar?.setPosition(0)
    }

    class BrowseItemViewHolder(private val rootView: View,
                               private val layoutBinding: BrowseVideoItemLayoutBinding?)
        : ItemViewHolder(rootView), KwaiVodVideoView.ProgressListener {

        fun getLayoutBinding() = layoutBinding
        /**
         * Only the position is used; the bar gets its length through onDurationChanged.
         */
        override fun onProgress(position: Int, duration: Int) {
            layoutBinding?.playerTimeBar?.setPosition(position.toLong())
        }

        /**
         * A new duration enables the bar, rewinds it and sets its length, so a duration of 15000
         * gives a bar from 0 to 15000.
         */
        override fun onDurationChanged(duration: Int) {
            layoutBinding?.playerTimeBar?.run {
                setEnabled(true)
                setPosition(0)
                setDuration(duration.toLong())
            }
        }
    }

    class GestureListener(private val holder: BrowseItemViewHolder): GestureDetector.SimpleOnGestureListener() {

        /**
         * Fires only after the double-tap window passes with no second tap, so one gesture never
         * calls both onItemBound and releaseItem.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            holder.getLayoutBinding()?.clickHandler?.onItemBound(holder)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            holder.getLayoutBinding()?.clickHandler?.releaseItem(holder)
            return true
        }
    }
}
