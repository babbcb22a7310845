/*
 * Binds the media preview screen: it inflates the preview layout, stores its title, back, more and
 * select views and view pager in the base class fields, and wires clicks once a view model
 * arrives. The back and more views toggle selection of the current item, and the select view
 * closes the preview through SelectClickListener. After each selection change, the title shows the
 * item's 1-based selection index, or is cleared and hidden when the item is unselected.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kwai.photopick.album.util.MediaValidator
import com.velbeno.gifshow.album.R as AlbumR
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.preview.PreviewViewPager
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder

/**
 * The default viewbinder for the media preview fragment.
 */
class DefaultAlbumPreview(fragment: Fragment,
    viewType: Int) : AbsPreviewFragmentViewBinder(fragment, viewType) {
    public override fun initViews(v: View) {
        titleView = v.findViewById<TextView?>(AlbumR.id.choice_circle)
        backView = v.findViewById(AlbumR.id.choice_circle_layout)
        moreView = v.findViewById(AlbumR.id.choice_text)
        selectView = v.findViewById(AlbumR.id.close_back)
        previewViewPager = v.findViewById<PreviewViewPager?>(AlbumR.id.view_pager)
    }

    override fun createView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    fun getLayoutRes(): Int {
        return AlbumR.layout.ksa_media_preview_fragment
    }

    override fun isModelAccepted(model: MediaPreviewViewModel?): Boolean {
        // A null model is accepted as is, and no click listeners are attached.
        if (model == null) return true

        if (backView != null) {
            // The back view and the more view share one handler, so either click toggles selection
            // of the current item.
            backView!!.setOnClickListener { v -> updateSelection(model) }
        }

        if (moreView != null) {
            moreView!!.setOnClickListener { v -> updateSelection(model) }
        }

        if (selectView != null) {
            selectView!!.setOnClickListener(SelectClickListener(model))
        }

        return true
    }

    // Unselected media is only selected when its path passes validation.
    private fun updateSelection(model: MediaPreviewViewModel) {
        // A selected item is always deselected, with no path check.
        if (model.isCurrentSelected()) {
            model.toggleSelect()
        } else if (MediaValidator.isValidMediaPath(model.getCurrentItem().media.path)) {
            model.toggleSelect()
        } else {
            // An invalid path leaves the selection unchanged, so the title is not refreshed
            // either.
            return
        }

        updateIndexText(model)
    }

    private fun updateIndexText(model: MediaPreviewViewModel) {
        // Unselected items use INVISIBLE, not GONE, so the title keeps its layout space; selected
        // items show index plus one, so getSelectIndex() of 0 shows "1".
        if (!model.isCurrentSelected()) {
            if (titleView != null) {
                titleView!!.setText("")
            }

            if (titleView != null) {
                titleView!!.setVisibility(View.INVISIBLE)
            }
        } else {
            if (titleView != null) {
                titleView!!.setText("" + (model.getSelectIndex() + 1))
            }

            if (titleView != null) {
                titleView!!.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun releaseViews() {
    }
}
