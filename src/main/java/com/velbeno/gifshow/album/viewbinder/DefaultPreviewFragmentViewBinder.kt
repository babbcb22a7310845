/*
 * Binds the media preview fragment: inflates its layout and finds a view pager plus five title bar
 * and selection views. The assignments match ids to fields as written, so the title view is the
 * view with the choice_circle id and the bottom view is the title bar.
 */
package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.AlbumR
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel

/**
 * tabType is only passed through to the base class.
 */
class DefaultPreviewFragmentViewBinder(fragment: Fragment, tabType: Int) :
    AbsPreviewFragmentViewBinder(fragment, tabType) {
    /**
     * Clears nothing, so the six views found in initViews stay referenced after release.
     */
    override fun releaseViews() {

    }

    override fun initViews(rootView: View) {
        // Any id absent from the inflated layout leaves its field null.
        titleView = rootView.findViewById(AlbumR.Id.choice_circle)
        backView = rootView.findViewById(AlbumR.Id.choice_circle_layout)
        moreView = rootView.findViewById(AlbumR.Id.choice_text)
        selectView = rootView.findViewById(AlbumR.Id.close_back)
        previewViewPager = rootView.findViewById(AlbumR.Id.view_pager)
        bottomView = rootView.findViewById(AlbumR.Id.title_bar)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Plain platform inflation without attaching to parent.
        return inflater.inflate(AlbumR.Layout2.ksa_media_preview_fragment, parent, false)
    }

    /**
     * Always false, null included.
     */
    override fun isModelAccepted(model: MediaPreviewViewModel?) = false
}
