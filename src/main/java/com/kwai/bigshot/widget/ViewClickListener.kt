package com.kwai.bigshot.widget

import android.view.View
import com.velbeno.gifshow.listener.SafeClickListener

/**
 * Wraps a click listener so that a double tap runs it once: repeats within SafeClickListener's
 * interval are dropped.
 */
class ViewClickListener(private val listener: View.OnClickListener) : SafeClickListener() {

    override fun doClick(view: View) {
        listener.onClick(view)
    }
}
