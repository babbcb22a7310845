/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches.
 */
package com.kwai.bigshot.videoeditor.export

import android.view.MotionEvent
import android.view.View

internal object ConsumeTouchListener : View.OnTouchListener {
  override fun onTouch(view: View?, motionEvent: MotionEvent?) = true
}
