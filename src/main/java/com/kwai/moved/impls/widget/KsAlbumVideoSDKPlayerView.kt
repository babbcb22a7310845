package com.kwai.moved.impls.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kwai.video.clipkit.ClipPreviewTextureView

/**
 * The preview page of a video played through the editor SDK: holds the SDK's preview texture
 * view filling the page.
 */
class KsAlbumVideoSDKPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val previewView = ClipPreviewTextureView(context)

    init {
        addView(previewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
