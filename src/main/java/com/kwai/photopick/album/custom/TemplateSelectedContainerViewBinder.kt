/*
 * Inflates the custom container layout for selected items, hands its views to the base binder's
 * fields, and watches the asset view model's selected list to control the next step. bindViews
 * must run on the root that createView returned. It casts the fragment to AlbumBaseFragment and
 * that fragment's view model to AlbumAssetViewModel, so any other fragment or model type throws.
 * On each list update it finds the first EmptyQMedia slot. With none, the button is fully opaque
 * and enabled; otherwise it is dimmed to 0.3 alpha and disabled.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.kwai.photopick.R
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.base.fragment.AlbumBaseFragment
import com.velbeno.gifshow.base.livedata.ListHolder
import com.velbeno.gifshow.models.EmptyQMedia

class TemplateSelectedContainerViewBinder(fragment: Fragment) :
    AbsSelectedContainerViewBinder(fragment) {

    /**
     * Rejects every model, including null.
     */
    override fun isModelAccepted(model: AlbumAssetViewModel?): Boolean = false

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.custom_album_select_container, container, false)

    override fun bindViews(rootView: View) {
        previewImage = rootView.findViewById(R.id.clock_icon)
        // These two lookups are asserted non-null, so a layout without these ids throws here.
        mPickLayout = rootView.findViewById(R.id.picked_layout)!!
        mPickRecyclerView = rootView.findViewById(R.id.picked_recycler_view)!!
        titleText = rootView.findViewById(R.id.selected_duration)
        subtitleText = rootView.findViewById(R.id.selected_des)
        confirmButton = rootView.findViewById(R.id.next_step)
        bottomContainer = rootView.findViewById(R.id.custom_title_area)
        headerView=rootView.findViewById(R.id.title_tv_wrapper)
        footerView=rootView.findViewById(R.id.right_container)
        val nextBtn = rootView.findViewById<View>(R.id.next_step_parent)!!
        ((fragment as AlbumBaseFragment).viewModel as AlbumAssetViewModel)
            .getSelectedList()
            .observe(fragment, Observer<ListHolder<ViewData>> { t ->
                // the next step stays dimmed and disabled while an empty slot is left
                val pos: Int = t.items.indexOfFirst { it is EmptyQMedia }
                nextBtn.alpha = if (pos < 0) 1f else 0.3f
                confirmButton?.isEnabled = pos < 0
                // Scrolls only when the first empty slot is past index 0; an empty slot at index 0
                // leaves the list where it is.
                if (pos > 0) {
                    mPickRecyclerView.scrollToPosition(pos)
                }
            })
    }

    override fun unbindViews() {
    }

    companion object {
    }
}
