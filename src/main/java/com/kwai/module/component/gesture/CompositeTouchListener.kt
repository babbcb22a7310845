/*
 * Fans each touch event out to every wrapped listener in the order given and reports it handled
 * when at least one of them did.
 */
package com.kwai.module.component.gesture

import android.view.MotionEvent
import android.view.View

class CompositeTouchListener private constructor(vararg listeners: View.OnTouchListener) : View.OnTouchListener {
    private val listeners = listeners.toList()

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var handled = false
        listeners.forEach {
            // Kotlin's `or` on Booleans does not short-circuit, so later listeners still receive
            // the event after an earlier one has handled it.
            handled = handled or it.onTouch(v, event)
        }
        return handled
    }

    companion object {
        fun create(vararg listeners: View.OnTouchListener): View.OnTouchListener = CompositeTouchListener(*listeners)
    }
}
