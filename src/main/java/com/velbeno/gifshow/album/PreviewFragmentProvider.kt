/*
 * Declares a single method that returns a MediaPreviewFragment.
 */
package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.preview.MediaPreviewFragment

interface PreviewFragmentProvider {
    fun getPreviewFragment(): MediaPreviewFragment
}
