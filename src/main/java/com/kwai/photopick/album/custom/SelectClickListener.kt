/*
 * Closes the media preview by calling close(true) on the view model passed to its constructor.
 */
package com.kwai.photopick.album.custom

import android.view.View
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel

internal class SelectClickListener: View.OnClickListener {
    private var model: MediaPreviewViewModel? = null
    internal constructor(model: MediaPreviewViewModel) {
        this.model = model
    }

    override fun onClick(v: View?) {
        // The only constructor sets model, so it is non-null here.
        model!!.close(true)
    }
}
