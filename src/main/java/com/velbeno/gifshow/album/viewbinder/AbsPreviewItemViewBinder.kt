/*
 * Keeps the image views a preview page may use and records the view holder passed to
 * onBindViewHolder.
 */
package com.velbeno.gifshow.album.viewbinder

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.CompatZoomImageView
import com.velbeno.gifshow.base.fragment.IPreviewViewBinder

abstract class AbsPreviewItemViewBinder(
    private val fragment: Fragment,
    val viewType: Int
    ) : IPreviewViewBinder {
    private var viewHolder: RecyclerView.ViewHolder? = null

    var scaleImageView: SubsamplingScaleImageView? = null
    var zoomImageView: CompatZoomImageView? = null
    var imageView: CompatImageView? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        this.viewHolder = viewHolder
    }

    override fun release() {
        // Only the subsampling view is recycled. The zoom and plain image views are left alone,
        // and a null scaleImageView makes release do nothing.
        scaleImageView?.recycle()
    }
}
