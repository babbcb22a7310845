/*
 * Creates a MediaPreviewWrapFragment as the preview provider, with the given bundle, even null, as
 * its arguments.
 */
package com.velbeno.gifshow.album.util

import android.os.Bundle
import com.velbeno.gifshow.album.FragmentFactory
import com.velbeno.gifshow.album.PreviewFragmentProvider
import com.velbeno.gifshow.album.preview.MediaPreviewWrapFragment

class PreviewFragmentFactory: FragmentFactory.Creator {
    override fun createFragment(bundle: Bundle?): PreviewFragmentProvider {
        return MediaPreviewWrapFragment().apply { arguments = bundle }
    }
}
