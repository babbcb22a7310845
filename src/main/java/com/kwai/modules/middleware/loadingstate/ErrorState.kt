/*
 * Error-case state view, toggled with optional animation, reporting clicks on its view to a
 * nullable listener.
 */
package com.kwai.modules.middleware.loadingstate

import android.view.View

interface ErrorState : StateView {
    fun setErrorViewShown(shown: Boolean, animated: Boolean = true)
    fun setOnErrorListener(listener: OnErrorListener?)

    interface OnErrorListener {
        fun onErrorClick(view: View)
    }
}
