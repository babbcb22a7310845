/*
 * Gathers small view helpers for measuring, inflating, converting units, setting fonts from
 * bundled assets and debouncing clicks. All debounced listeners share the one lastClickTime field
 * of this object, so a click on one view can suppress a click on another view within the
 * threshold.
 */
package com.kwai.photopick.album.util

import android.content.Context
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.kwai.photopick.album.PhotoPickManager

object ViewUtils {
    private var lastClickTime: Long = 0
    fun getScreenWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    fun <T : View?> inflateView(layoutId: Int): T {
        val inflater = LayoutInflater.from(PhotoPickManager.application)
        // With no parent, the root's XML layout params are not applied; the unchecked cast only
        // fails where the result is used as the wrong type.
        return inflater.inflate(layoutId, null) as T
    }

    fun dpToPx(context: Context, dpi: Float): Float {
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 but keeps the fraction: 10dp at density 2.0 gives 20.5.
        return dpi * scale + 0.5f
    }

    @JvmName("setTextTypeface")
    fun setVniTextTypeface(view: TextView, style: TypefaceStyle = TypefaceStyle.REGULAR) = view.setVniTextTypeface(style)

    fun TextView.setVniTextTypeface(style: TypefaceStyle = TypefaceStyle.REGULAR) {
        val fontPath = when (style) {
            // Each call loads the font from assets again; REGULAR is also the default when no
            // style is passed.
            TypefaceStyle.BOLD -> Typeface.createFromAsset(
                this.context.assets,
                "fonts/BebasNeue-Bold.ttf"
            )
            TypefaceStyle.REGULAR -> Typeface.createFromAsset(
                this.context.assets,
                "fonts/BebasNeue-Regular.ttf"
            )
            TypefaceStyle.LIGHT -> Typeface.createFromAsset(
                this.context.assets,
                "fonts/BebasNeue-Light.ttf"
            )
        }

        this.typeface = fontPath
    }

    fun setDebouncedClickListener(view: View, debounceTime: Long, clickListener: () -> Unit) {

        // Create a local class for the OnClickListener
        class DebouncedClickListener(private val threshold: Long) : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if ((currentTime - lastClickTime) >= threshold) {
                    clickListener()
                }
                // Updated even when the click is dropped, so taps repeated faster than the
                // threshold stay suppressed until a gap of at least the threshold passes.
                lastClickTime = currentTime
            }
        }

        // Set the debounced click listener using the threshold parameter
        view.setOnClickListener(DebouncedClickListener(threshold = debounceTime))
    }
}
