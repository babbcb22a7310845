/*
 * A Runnable that sets the held view back to clickable when it runs.
 */
package com.drarotro.videostudio.ui.editor.view

import android.view.View

internal class ClickEnableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
