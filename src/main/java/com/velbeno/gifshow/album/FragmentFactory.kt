package com.velbeno.gifshow.album

import android.os.Bundle
import com.velbeno.gifshow.models.AlbumItem

/**
 * The album's fragment hooks: how its preview page is made, and the listeners a host hands to the
 * album fragment.
 */
interface FragmentFactory {

    /** Makes the preview page from its arguments bundle. */
    interface Creator {
        fun createFragment(bundle: Bundle?): PreviewFragmentProvider
    }

    /** Told of an item selected in the grid. */
    interface SelectItemListener

    /** Told when the preview page closes. */
    interface PreviewPageFinishListener

    /** Told when the user picks another album (folder) in the album list. */
    interface OnAlbumSelectListener {
        fun onAlbumSelected(albumInfo: AlbumItem?)
    }

    /** Told when the media type tab (all, video, image) changes. */
    interface OnPageChangeListener {
        fun onTabChanged(tab: Int)

        fun onScrollablePageSwitchedBegin(tab: Int)
    }
}
