package com.kwai.bigshot.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView

/**
 * A TextureView whose detach does not crash the window: releasing the surface texture throws on
 * some devices once the player has already let it go, and that is only logged here.
 */
open class SafeTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    override fun onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow()
        } catch (e: Exception) {
            Log.w("SafeTextureView", "onDetachedFromWindow", e)
        }
    }
}
