/*
 * Pages through the media it was opened with. onCreate fills the fragment's view model from the
 * arguments only while it is empty, so a recreated fragment keeps its pages and selection.
 * onViewCreated attaches a pager over the view model's list and keeps currentIndex and the pager
 * in step. One currentIndex observer refreshes the title and the select state. A back tap and any
 * closeEvent value both pop the back stack.
 */
package com.velbeno.gifshow.album.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.util.loadImageThumbnail
import com.velbeno.gifshow.album.util.loadVideoThumbnail
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultPreviewFragmentViewBinder
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.models.QMedia

/**
 * The media preview: one page per item of the list it was opened with, starting at the given
 * position; the title shows "position/total", the select view marks the page shown and back
 * closes the preview.
 */
class MediaPreviewFragment : Fragment() {

    /**
     * Scoped to this fragment, so it outlives configuration changes but not the fragment.
     */
    private lateinit var viewModel: MediaPreviewViewModel
    private var viewBinder: AbsPreviewFragmentViewBinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MediaPreviewViewModel::class.java)
        // Skipped when the view model already holds pages, e.g. after rotation.
        if (viewModel.items.isEmpty()) {
            val args = arguments
            @Suppress("UNCHECKED_CAST")
            val list = args?.getSerializable(PreviewConfig.KEY_LIST) as? List<ViewData>
            // Keeps only QMedia entries, each starting unselected (selectIndex -1).
            list?.filterIsInstance<QMedia>()?.forEach { viewModel.items.add(MediaPreviewInfo(it)) }
            viewModel.selectable = PreviewConfig.fromBundle(args).selectable
            // Page 0 when the position or the arguments are missing.
            viewModel.currentIndex.value = args?.getInt(PreviewConfig.KEY_POSITION, 0) ?: 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Media type 0 when the arguments lack it.
        val binder = DefaultPreviewFragmentViewBinder(this, arguments?.getInt(PreviewConfig.KEY_MEDIA_TYPE) ?: 0)
        viewBinder = binder
        val view = binder.createView(inflater, container, savedInstanceState)
        binder.initViews(view)
        // Its Boolean result is not used.
        binder.isModelAccepted(viewModel)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = viewBinder ?: return
        binder.onViewCreated(view)
        binder.previewViewPager?.let { pager ->
            pager.adapter = PreviewAdapter(viewModel.items)
            // Restores the page shown, e.g. after the view is recreated.
            pager.currentItem = viewModel.currentIndex.value ?: 0
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Feeds swipes back into currentIndex, which triggers the title and select
                    // refresh below.
                    viewModel.currentIndex.value = position
                }
            })
        }
        binder.backView?.setOnClickListener { close() }
        // Any non-null value closes, true or false alike.
        viewModel.closeEvent.observe(viewLifecycleOwner) { if (it != null) close() }
        // With selectable false, the select view is hidden and cannot be tapped.
        binder.selectView?.visibility = if (viewModel.selectable) View.VISIBLE else View.GONE
        binder.selectView?.setOnClickListener { viewModel.toggleCurrent() }
        viewModel.currentIndex.observe(viewLifecycleOwner) { index ->
            (binder.titleView as? TextView)?.text = "${(index ?: 0) + 1}/${viewModel.items.size}"
            // toggleCurrent reassigns currentIndex, so this observer also reruns after each select
            // tap.
            binder.selectView?.isSelected = (viewModel.current()?.selectIndex ?: -1) >= 0
        }
    }

    /**
     * Returns the live list, so the caller sees the selectIndex values set here.
     */
    fun getPreviewInfos(): ArrayList<MediaPreviewInfo> = viewModel.items

    private fun close() {
        // Pops the latest back-stack entry of the manager holding this fragment.
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        viewBinder?.releaseViews()
        viewBinder?.release()
        viewBinder = null
        super.onDestroyView()
    }

    /**
     * Each page is a fresh CompatImageView that also serves as the page key, hence the identity
     * check.
     */
    private class PreviewAdapter(private val items: List<MediaPreviewInfo>) : PagerAdapter() {
        override fun getCount() = items.size

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val media = items[position].media
            val imageView = CompatImageView(container.context)
            // Before layout the container measures 0, so the screen size is used instead, e.g.
            // 1080×2340.
            val width = container.width.takeIf { it > 0 } ?: container.resources.displayMetrics.widthPixels
            val height = container.height.takeIf { it > 0 } ?: container.resources.displayMetrics.heightPixels
            if (media.isVideo) {
                // Videos load through their thumbnail file and ratio, and images through their
                // path.
                loadVideoThumbnail(imageView, media.path, 0, width, height, media.mRatio, media.mThumbnailFile, null, null)
            } else {
                loadImageThumbnail(imageView, media.path, 0, width, height, media.mRatio, null, null)
            }
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Pages are not reused, so a destroyed page's view is simply removed.
            container.removeView(obj as View)
        }
    }
}
