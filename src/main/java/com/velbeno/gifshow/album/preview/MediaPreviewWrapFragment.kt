package com.velbeno.gifshow.album.preview

import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.PreviewFragmentProvider

/**
 * The default preview creator's product: hands out a MediaPreviewFragment with this fragment's
 * arguments.
 */
class MediaPreviewWrapFragment : Fragment(), PreviewFragmentProvider {

    override fun getPreviewFragment(): MediaPreviewFragment =
        MediaPreviewFragment().apply { arguments = this@MediaPreviewWrapFragment.arguments }
}
