/*
 * Extends the item binder with view slots for one media cell, and formats a media duration into
 * the duration text view.
 */
package com.velbeno.gifshow.album.viewbinder

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.widget.SizeAdjustableTextView
import java.util.Locale

abstract class AbsAlbumAssetItemViewBinder(
  fragment: Fragment,
  viewType: Int
) : AbsAlbumItemViewBinder(
    fragment, viewType
) {
  var compatImageView: CompatImageView? = null
  var durationView: TextView? = null
  var sizeAdjustableTextView: SizeAdjustableTextView? = null
  var overlayView: View? = null
  var badgeView: View? = null

  /**
   * Shows the duration as m:ss; a negative duration clears the text.
   */
  open fun bindDuration(durationMs: Long) {
    // Minutes are whole minutes of the total, and seconds are what remains after them, so 125000
    // ms shows "2:05" and 0 shows "0:00". Minutes are not capped, so 3725000 ms shows "62:05".
    // When durationView is null, nothing is set.
    durationView?.text = if (durationMs >= 0) {
      String.format(
          Locale.US, "%d:%02d",
          durationMs / DateUtils.MINUTE_IN_MILLIS,
          (durationMs / DateUtils.SECOND_IN_MILLIS) % 60
      )
    } else {
      ""
    }
  }

  open fun onSizeChanged(width: Int, height: Int) {}
}
